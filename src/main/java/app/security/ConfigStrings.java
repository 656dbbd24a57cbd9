/*
 * Supplies string constants and string arrays that StringDecoder computes once, when the class is
 * first initialized, in declaration order. There are no methods, so other code reads every value
 * straight from these static fields. If a decode call throws during that setup, the class fails to
 * initialize and stays unusable for the rest of the process. Each array is its own object, and a
 * hex literal that appears in more than one place is decoded by separate calls, so editing one
 * copy leaves the others as they were.
 */
package app.security;

/**
 * No constructor is declared, so the implicit public one exists, but an instance holds nothing
 * because every field is static.
 */
public final class ConfigStrings {

	/**
	 * Only this field passes its hex straight to decodeString; every other value in the class runs
	 * hexToBytes first and then xorToString.
	 */
	public static final String entryAlpha = StringDecoder.decodeString("602EE91AF676A5");
	public static final String entryBeta = StringDecoder.xorToString(StringDecoder.hexToBytes("712FF513E47CB9"));
	public static final String entryGamma = StringDecoder.xorToString(StringDecoder.hexToBytes("3C3FF209A960A44031EB976449527E6E816B9768A63BFDE7E038"));
	/**
	 * The hex inputs of entryDelta and entryEpsilon agree in their first five bytes and then
	 * differ, and each field is decoded by its own call.
	 */
	public static final String entryDelta = StringDecoder.xorToString(StringDecoder.hexToBytes("602FF60FF460B4"));
	public static final String entryEpsilon = StringDecoder.xorToString(StringDecoder.hexToBytes("602FF60FF466B24636"));
	/**
	 * Its hex is also the third entry of entryListAlpha; the two are decoded separately, so
	 * changing one literal does not change the other.
	 */
	public static final String entryZeta = StringDecoder.xorToString(StringDecoder.hexToBytes("7E3BE103F578"));

	/**
	 * final fixes only the array reference, so code holding this array can overwrite its slots,
	 * and every reader then sees the new value; this holds for each array in the class. The first
	 * entry's hex is the first two bytes of the second entry's hex.
	 */
	public static final String[] entryListAlpha = new String[] {
		StringDecoder.xorToString(StringDecoder.hexToBytes("602F")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("602FE205")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7E3BE103F578"))
	};

	/**
	 * Three entries; the first two start with the same eight bytes that make up the whole last
	 * entry of entryListDelta, and the second extends the seventh entry of that list, while the
	 * third shares neither.
	 */
	public static final String[] entryListBeta = new String[] {
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C3CFB977E1F0A79738360")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C26F0903F4715787988")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("6432EF09EE"))
	};

	/**
	 * Six entries; all but the third start with the same eight bytes as entryListBeta's first two,
	 * the fifth and sixth extend the eleventh and twelfth entries of entryListDelta, and the third
	 * extends that list's fifteenth entry.
	 */
	public static final String[] entryListGamma = new String[] {
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C25E98E3F6308617F927D817FA066B2EDE2")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C21ED9D3F5913786ECE6CDD23EB1BA6EDEC3A1E0E9D560B357C34")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C3EE31CA970AE4E6AF2916543157871847D866EB366A0E8F92D3F2EAA521C76773BE307E97DEE")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C3CFB977E1F19707F8D679C69A7")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C31EA8C3F47183C74856D9637A027BCE9A63B3876BB560D33662A")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C3CFB977E1F1064"))
	};

	/**
	 * Sixteen entries, several of them longer forms of others in the same list: the second and
	 * third extend the first, the eighth and ninth extend the seventh, the fourteenth is the start
	 * of the first, and the last is the leading eight bytes of the seventh through twelfth.
	 */
	public static final String[] entryListDelta = new String[] {
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C3EE71EE73CAD4C27F8923F")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C3EE71EE73CAD4C27F8923F52147F35")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C3EE71EE73CAD4C27F8923F481F7874CF")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29E403E83C")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29F345E47AAF0C")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29F345F566A54C6B")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C26F0903F")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C26F0903F1E18696ECF")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C26F0903F561C78769369947FFD")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C37FDD16852147F35")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C31EA8C3F47183C74856D9637A027BCE9A6")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C3CFB977E1F")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C39E709EE76EE")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C3EE71EE73C")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C3EE31CA9")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C"))
	};

	/**
	 * Twelve entries whose hex all begin with the same byte, and the last entry is exactly that
	 * one byte. The second entry's hex is the first seven bytes of the third, fourth and fifth,
	 * and the ninth entry's hex is the first four bytes of the second through fifth.
	 */
	public static final String[] entryListEpsilon = new String[] {
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C3EE71EE7")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C26F090")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C37FB977E")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19F276AC0C3CFB977E")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C2CE304E27CB30C26F090")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29E403E8")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C3FF209")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29FF19")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C2AF405E5")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C3EE31C")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C"))
	};

	/**
	 * Fifty-two entries, thirty-eight of which begin with the same four bytes. Seven pairs differ
	 * only by bytes appended to one member: entries 18 and 19, 23 and 24, 25 and 26 (where the
	 * longer comes first), 27 and 28, 33 and 34, 42 and 43, and 37 and 40, the only pair that is
	 * not adjacent.
	 */
	public static final String[] entryListZeta = new String[] {
		StringDecoder.xorToString(StringDecoder.hexToBytes("762FA809EE72A84D22F08C751E0E646A857A816F")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("402FF60FF466B24636B79F605B")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5833E80DE941AE4C30B79F605B")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5833E80DF47CAE576AF88E7B")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("6735F10FEA61AE4C30B79F605B")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44ED7AAF442BF88E601E0F7E7594")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44ED7AAF4436F691641E167874877D817FA0")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E176AE4B2BEDD0645F0A747692679D6E")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44F47CAE5734F58B631E16787487")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44F57AA5426AF79B675B147F7D92679D6EBB26A0E9E824213EAB520F2B6A")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44EE76B94229F69C3E5812666E8F7A9D75A6")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E276B74A27FC8C7F5F093F7189669569B324BFF9EC3E2438BC190A3D6533E50FF47CAE572FF09077")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44F570AF0D36F69164511375688F7F9B6EBA27A6E9F92B")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44F169A44636F691646F49232DD939C12BFC29A3F6")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44FC7BA85231E9953E42127E6ECE6F9E75B029BF")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E77FA4532CE39F795E53776881659368BD27A7")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44F57CA75720E1D0625F12657F84609B7EB7")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E276B74220EF9F7E53183F688F678679BE27B2F6")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E276B74220EF9F7E53183F688F678679BE27B2F6F9243828")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("773FA818E971B70D25F79A625F14753498789D69B72CFDF4E73B393AB55B0B2A")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44F572B4512DF2D063451F626E9269867F")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44FC72A24B37E9917E5753657F8D788075BD3CA1F8E4273B3EB355")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E77EB14B2BEB9F631E15787E85658B68BD27A7")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E77EB14B2BEB9F631E15787E85658B68BD27A7FCED2E3F3EBC")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E07CB34E3DF1933E5814757F92679D6E823AB6F0E03D20")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E07CB34E3DF1933E5814757F92679D6E")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E87CB24B31FF91651E1C7F7E92679B7EFC3BA6")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E87CB24B31FF91651E1C7F7E92679B7EFC3BA6B3EC24242FBC")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44ED7CB4502CF095744509657BCE7B876AB73AA6EEEC3A")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44F27BA85120E99F6244043F6995789768A73BB6EF")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44FF76AD4F2BEE9B631E0E64")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44F27CB1492BF1906745537C7B87618171")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44ED7CB4502CF095744509657BCE7A9D77BF29BDFCEE2D3F")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44ED7CB4502CF095744509657BCE7A9D77BF29BDFCEE2D3F75B55E0D3D7D29E3")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E27AAC4C2AEF977455123F76956B9963A229A7FEE12D3F")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E57BA44F34EC8D3E5C1C72719978936EB120")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44F472AC4736F697741E1C616A917D9368B326A7F4E72D")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E77DA5512BF09A3E46187F7E89669534B021BFF1E0262A7590592F286318EF06EA7AAF4417FC8C66591E7434A347BB54")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E57BA44F34EC8D3E5C0872719978936EB120B6EF")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44F472AC4736F697741E1C616A917D9368B326A7F4E72D3D29B6")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E77DA5512BF09A3E4308617F927D817FA0")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7A35A80DEF67A95626B78866524F212CD0269F7BB521A0F6")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7A35A80DEF67A95626B78866524F212CD0269F7BB521A0F6A724242FBC")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7C28E144EB76AE5427F88A3E5519696A8F7B977EFC25B2F3E82F2829")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7C28E144EA60B14C37FC9A3E5D1C7F7B876D80")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("6735F644E572AF5A2DFCD074421870778C699C7EFC25B2F3E82F2829")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7E3FA81DE37AB24B31B79B6840")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E77DA5512BF09A3E46187F7E896694")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7E35E344F57BA85931F28B3E42187573926D916EA13CBCEFE82F28")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44F260AF446AF197745510687B90789E73A13C")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7034A80DE376AA5725F7993E400F786C816B8B69A229B0F8")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7035EB44E07CB91127F69A751E107C77"))
	};

	/**
	 * A zero-length array has no slots to overwrite, so this one instance can be handed to any
	 * caller in place of a fresh empty array.
	 */
	public static final String[] emptyList = new String[0];
}
