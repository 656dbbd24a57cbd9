/*
 * Supplies decoded marker strings, marker arrays, a table of Invocation entries and two more
 * entries, each computed by StringDecoder once during class initialization in declaration order.
 * The class declares no methods, so other code reads these static fields directly. Many hex
 * literals repeat across fields; every occurrence is decoded by its own call and each array is a
 * separate object, so editing a literal in one place changes only that slot. A decode call that
 * throws during setup leaves the class uninitialized for the rest of the process.
 */
package app.security;

/**
 * No constructor is declared, so the implicit public one exists, though an instance holds nothing
 * since every field is static.
 */
public final class SecurityStrings {

	/**
	 * Only this constant goes through decodeString. Every other value in the class goes through
	 * xorToString over hexToBytes, and productMarkers passes the same hex through that second
	 * path.
	 */
	public static final String markerAlpha = StringDecoder.decodeString("5728E903E22799");
	/**
	 * The same hex also appears in productMarkers, deviceMarkers and fingerprintMarkers. Nothing
	 * links these copies, so editing one leaves the others as they were.
	 */
	public static final String markerBeta = StringDecoder.xorToString(StringDecoder.hexToBytes("672ED027D95BA55125FE917E"));
	/**
	 * markerGamma, and every single marker from markerDelta through markerLambda except
	 * markerTheta, uses hex that no array in this class repeats.
	 */
	public static final String markerGamma = StringDecoder.xorToString(StringDecoder.hexToBytes("7234E218E97AA50E26EC977C54"));
	/**
	 * The hex inputs of markerDelta and markerEta agree in their first four bytes and then differ.
	 */
	public static final String markerDelta = StringDecoder.xorToString(StringDecoder.hexToBytes("226FB35FB321F01671"));
	public static final String markerEpsilon = StringDecoder.xorToString(StringDecoder.hexToBytes("2B63B65BB222F11076A8CF210145242BD03FC02A"));
	public static final String markerZeta = StringDecoder.xorToString(StringDecoder.hexToBytes("206BB658B023F11374A9CE20004D21"));
	public static final String markerEta = StringDecoder.xorToString(StringDecoder.hexToBytes("226FB35FB422F61674ADC7"));
	/**
	 * This hex is also the first entry of deviceMarkers and the seventh entry of
	 * brandMarkers.
	 */
	public static final String markerTheta = StringDecoder.xorToString(StringDecoder.hexToBytes("743FE80FF47AA2"));
	public static final String markerIota = StringDecoder.xorToString(StringDecoder.hexToBytes("6634E20FE07AAF4620"));
	public static final String markerKappa = StringDecoder.xorToString(StringDecoder.hexToBytes("5D35FE4AD67FA05A21EB"));
	public static final String markerLambda = StringDecoder.xorToString(StringDecoder.hexToBytes("5136F30FD567A0402FEA"));

	/**
	 * Ten entries. The sixth entry's hex is the first ten bytes of the fifth, and the second is
	 * the first three bytes of the third, fifth and sixth. The first also appears as the second
	 * entry of modelMarkers, the second as the first of modelMarkers and the last of
	 * deviceMarkers, and the fourth as the eighth of deviceMarkers.
	 */
	public static final String[] productMarkers = new String[] {
		StringDecoder.xorToString(StringDecoder.hexToBytes("7435E90DEA769E5020F2")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("603EED")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("603EED35FE2BF7")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("6538E912BE25B1")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("603EED35E17CAE4428FCA16058127F7FBF70CA2C")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("603EED35E17CAE4428FC")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7D35FE")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5728E903E22799")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("672ED027D95BA55125FE917E")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5234E213"))
	};

	/**
	 * Five entries. The third entry's hex also appears in productMarkers, deviceMarkers,
	 * modelMarkers and fingerprintMarkers, and the fourth in productMarkers, deviceMarkers and
	 * hardwareMarkers.
	 */
	public static final String[] manufacturerMarkers = new String[] {
		StringDecoder.xorToString(StringDecoder.hexToBytes("6634ED04E964AF")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("543FE813EB7CB54A2BF7")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5234E213")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7D35FE")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("4733E704F27AA04D12D4"))
	};

	/**
	 * This list holds every encoded value of manufacturerMarkers in the same relative order. It adds
	 * one extra entry in fourth position and two more at the end.
	 */
	public static final String[] brandMarkers = new String[] {
		StringDecoder.xorToString(StringDecoder.hexToBytes("6634ED04E964AF")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("543FE813EB7CB54A2BF7")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5234E213")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5E13D2")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7D35FE")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("4733E704F27AA04D12D4")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("743FE80FF47AA2")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("743FE80FF47AA27C3CA1C8"))
	};

	/**
	 * Nine entries. The first, second and seventh form a chain in which each longer hex starts
	 * with the one before it, and the seventh is the only entry whose hex appears nowhere else in
	 * this class.
	 */
	public static final String[] deviceMarkers = new String[] {
		StringDecoder.xorToString(StringDecoder.hexToBytes("743FE80FF47AA2")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("743FE80FF47AA27C3CA1C8")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5234E213")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("672ED027D95BA55125FE917E")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5728E903E22799")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7D35FE")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("743FE80FF47AA27C3CA1C84F0649")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("6538E912BE25B1")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("603EED"))
	};

	/**
	 * modelMarkers and hardwareMarkers end with the same three encoded values.
	 */
	public static final String[] modelMarkers = new String[] {
		StringDecoder.xorToString(StringDecoder.hexToBytes("603EED")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7435E90DEA769E5020F2")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5728E903E22799")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5234E213")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5234E218E97AA50317DDB5305208787694289475A068ABA5BF177B6F")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5234E218E97AA50317DDB5305208787694289475A068ABA5BF")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5637F306E767AE51"))
	};

	/**
	 * Seven entries. The first entry's hex is also an argument of four propertyChecks entries. The
	 * second, which also appears in fingerprintMarkers and in four propertyChecks argument arrays,
	 * is productMarkers' fourth entry without its final byte. As in modelMarkers, the sixth
	 * entry's hex is the start of the fifth.
	 */
	public static final String[] hardwareMarkers = new String[] {
		StringDecoder.xorToString(StringDecoder.hexToBytes("7435EA0EE07AB24B")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("6538E912BE25")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("7D35FE")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("672ED027D96BF915")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5234E218E97AA50317DDB5305208787694289475A068ABA5BF177B6F")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5234E218E97AA50317DDB5305208787694289475A068ABA5BF")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5637F306E767AE51"))
	};

	/**
	 * Four entries, none unique to this list: the first matches markerTheta's hex, the second
	 * hardwareMarkers' second, the third manufacturerMarkers' third, and the fourth markerBeta's.
	 */
	public static final String[] fingerprintMarkers = new String[] {
		StringDecoder.xorToString(StringDecoder.hexToBytes("743FE80FF47AA2")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("6538E912BE25")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("5234E213")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("672ED027D95BA55125FE917E"))
	};

	/**
	 * Eighteen Invocation entries in declaration order, each built from one decoded string plus
	 * either a decoded String array or null. The first six each carry a one-element array built
	 * from the same hex, decoded again for every entry; the seventh carries three arguments, two
	 * of them from single-byte inputs. The last five pass null in place of an array, so code
	 * reading an entry's second value has to allow for null. The first strings of entries one to
	 * six and fourteen, sixteen, seventeen and eighteen share their first nine bytes, and those of
	 * entries seven to thirteen share their first three.
	 */
	public static final Invocation[] propertyChecks = new Invocation[] {
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("7A34EF1EA860B7406AFE9D756F1B62458D679C73A627A1")), new String[] { StringDecoder.xorToString(StringDecoder.hexToBytes("612FE804EF7DA6")) }),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("7A34EF1EA860B7406AFD9B7D4018677F8E7C9E75B5")), new String[] { StringDecoder.xorToString(StringDecoder.hexToBytes("612FE804EF7DA6")) }),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("7A34EF1EA860B7406AFD8B7D401461798C6795")), new String[] { StringDecoder.xorToString(StringDecoder.hexToBytes("612FE804EF7DA6")) }),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("7A34EF1EA860B7406AFD8B7D40117E7D836986")), new String[] { StringDecoder.xorToString(StringDecoder.hexToBytes("612FE804EF7DA6")) }),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("7A34EF1EA860B7406AFD8B7D40117E7D83698637B72EA0")), new String[] { StringDecoder.xorToString(StringDecoder.hexToBytes("612FE804EF7DA6")) }),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("7A34EF1EA860B7406AFF977C55107E74")), new String[] { StringDecoder.xorToString(StringDecoder.hexToBytes("612FE804EF7DA6")) }),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("6135A80CE770B54C36E08A754309")), new String[] { StringDecoder.xorToString(StringDecoder.hexToBytes("6728F30F")), StringDecoder.xorToString(StringDecoder.hexToBytes("22")), StringDecoder.xorToString(StringDecoder.hexToBytes("6A")) }),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("6135A802E761A55425EB9B3E4614636E95699E45B62DA5F4EA2D")), new String[] { StringDecoder.xorToString(StringDecoder.hexToBytes("6538E912BE25")), StringDecoder.xorToString(StringDecoder.hexToBytes("7439E335FE2BF7")) }),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("6135A801E361AF4628B79F7E540F7E73846A9D75A666BBFCFB2C3A3AAB52")), new String[] { StringDecoder.xorToString(StringDecoder.hexToBytes("6538E912BE25")), StringDecoder.xorToString(StringDecoder.hexToBytes("7435EA0EE07AB24B")), StringDecoder.xorToString(StringDecoder.hexToBytes("613BE809EE66")), StringDecoder.xorToString(StringDecoder.hexToBytes("7439E335FE2BF7")) }),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("6135A802E761A55425EB9B")), new String[] { StringDecoder.xorToString(StringDecoder.hexToBytes("7435EA0EE07AB24B")), StringDecoder.xorToString(StringDecoder.hexToBytes("613BE809EE66")), StringDecoder.xorToString(StringDecoder.hexToBytes("6538E912BE25")) }),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("6135A802E761A55425EB9B3E510875738F268268BB25B2EFF0")), new String[] { StringDecoder.xorToString(StringDecoder.hexToBytes("7435EA0EE07AB24B")) }),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("6135A808E97CB50D2CF88C74471C637F")), new String[] { StringDecoder.xorToString(StringDecoder.hexToBytes("6538E912BE25")), StringDecoder.xorToString(StringDecoder.hexToBytes("7439E335FE2BF7")), StringDecoder.xorToString(StringDecoder.hexToBytes("7435EA0EE07AB24B")), StringDecoder.xorToString(StringDecoder.hexToBytes("613BE809EE66")) }),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("6135A808F37AAD476AE98C7F5408726E")), new String[] { StringDecoder.xorToString(StringDecoder.hexToBytes("7435E90DEA769E5020F2")), StringDecoder.xorToString(StringDecoder.hexToBytes("5728E903E227B9")), StringDecoder.xorToString(StringDecoder.hexToBytes("603EED35FE2BF7")), StringDecoder.xorToString(StringDecoder.hexToBytes("603EED35E17CAE4428FC")), StringDecoder.xorToString(StringDecoder.hexToBytes("6538E912BE25B1")) }),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("7A34EF1EA860B7406AEF9C7F48452737936D866FA2")), null),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("623FEB1FA860A70D22F895756F1E7077857A93")), null),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("7A34EF1EA860B7406AFE917C541B786988259E75B52BB2E9")), null),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("7A34EF1EA860B7406AFE917C541B78698825817FA63DA3")), null),
		new Invocation(StringDecoder.xorToString(StringDecoder.hexToBytes("7A34EF1EA860B7406AE89B7D4519")), null)
	};

	/**
	 * Two entries, neither repeated elsewhere in this class; both hex inputs begin with the same
	 * byte as every entry of entryListDelta and entryListEpsilon in ConfigStrings.
	 */
	public static final String[] directoryMarkers = new String[] {
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C29E209E761A50C33F090745F0A6235A27B8649BA29A1F8ED0E2237BD521C")),
		StringDecoder.xorToString(StringDecoder.hexToBytes("3C37E81EA964A84D20F689631F3F626EB3609368B72C95F2E52C2829"))
	};
}
