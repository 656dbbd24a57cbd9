package app.host;

import android.graphics.Typeface;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.flatbuffer.FlatBufferBuilder;
import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;

import java.nio.ByteBuffer;

/**
 * EmojiCompat set up as the host app would, from a font that holds only EmojiCompat's metadata,
 * for one emoji: U+1F600.
 */
public final class EmojiFont {
    public static final String EMOJI = "\uD83D\uDE00";

    /** Hands EmojiCompat's loader callback to the test, which completes it when it likes. */
    public static final class Loader implements EmojiCompat.MetadataRepoLoader {
        public EmojiCompat.MetadataRepoLoaderCallback callback;

        @Override
        public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
            this.callback = callback;
        }

        public void finish() throws Exception {
            callback.onLoaded(MetadataRepo.create(Typeface.DEFAULT, font()));
        }
    }

    /** Resets EmojiCompat to one that loads through the loader when load() is called. */
    public static EmojiCompat reset(Loader loader) {
        EmojiCompat.Config config = new EmojiCompat.Config(loader) { };
        return EmojiCompat.reset(config.setReplaceAll(true).setMetadataLoadStrategy(EmojiCompat.LOAD_STRATEGY_MANUAL));
    }

    /** Resets EmojiCompat to a loaded one. */
    public static EmojiCompat loaded() throws Exception {
        Loader loader = new Loader();
        EmojiCompat emojiCompat = reset(loader);
        emojiCompat.load();
        loader.finish();
        return emojiCompat;
    }

    /** An OpenType file with one table, 'meta', whose one data map 'Emji' is the metadata list. */
    static ByteBuffer font() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int codepoints = MetadataItem.createCodepointsVector(builder, new int[] {0x1F600});
        int item = MetadataItem.createMetadataItem(builder, 1, true, (short) 1, (short) 1, (short) 10, (short) 10, codepoints);
        int list = MetadataList.createListVector(builder, new int[] {item});
        MetadataList.finishMetadataListBuffer(builder, MetadataList.createMetadataList(builder, 1, list, 0));
        byte[] metadata = builder.sizedByteArray();

        int metaOffset = 12 + 16;
        ByteBuffer font = ByteBuffer.allocate(metaOffset + 16 + 12 + metadata.length);
        font.putInt(0x00010000).putShort((short) 1).putShort((short) 0).putInt(0);
        font.putInt(tag("meta")).putInt(0).putInt(metaOffset).putInt(16 + 12 + metadata.length);
        font.putInt(1).putInt(0).putInt(0).putInt(1);
        font.putInt(tag("Emji")).putInt(16 + 12).putInt(metadata.length);
        font.put(metadata);
        font.rewind();
        return font;
    }

    private static int tag(String name) {
        return ByteBuffer.wrap(name.getBytes()).getInt();
    }
}
