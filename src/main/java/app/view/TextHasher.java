/*
 * String digests and decoders: MD5 and SHA-256 as lowercase hex, Base64 text decoding, and
 * percent-decoding. TextHasher's static methods forward to a shared stateless HashHelper or to
 * Uri.decode. md5 rethrows failures unchecked, while base64Decode and sha256 return an empty
 * string on any exception.
 */
package app.view;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import android.util.Base64;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

public abstract class TextHasher {
    public static final HashHelper instance = new HashHelper(null);

    /** The md5 of input, as lowercase hex. */
    public static String hash(String input) {
        return instance.md5(input);
    }

    /** A percent-encoded value (such as a URL carried in a link's query) decoded. */
    public static String escape(String input) {
        // Decodes rather than encodes, so a%20b yields "a b".
        return android.net.Uri.decode(input);
    }

    public static final class HashHelper {
        private HashHelper() {
        }

        public final String md5(String input) {
            try {
                Intrinsics.checkNotNullParameter(input, "input");
                // Empty input short-circuits to an empty string, not to the MD5 of no bytes.
                if (input.length() == 0) {
                    return "";
                }
                MessageDigest instance = MessageDigest.getInstance("MD5");
                byte[] bytes = input.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                // Signum 1 keeps the digest non-negative; BigInteger drops leading zeros, so a
                // digest starting 0x0f prints 31 digits until padStart restores 32.
                String bigInteger = new BigInteger(1, instance.digest(bytes)).toString(16);
                Intrinsics.checkNotNullExpressionValue(bigInteger, "toString(...)");
                return StringsKt.padStart(bigInteger, 32, '0');
            } catch (Throwable thrown) {
                // Rethrows the original throwable unwrapped, unchecked at the call site.
                throw sneakyThrow(thrown);
            }
        }

        public final String base64Decode(String input) {
            Intrinsics.checkNotNullParameter(input, "input");
            if (input.length() == 0) {
                return "";
            }
            try {
                byte[] bytes = input.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                // Flag 2 is Base64.NO_WRAP; malformed input throws IllegalArgumentException, which
                // is caught below and turned into an empty result.
                byte[] decode = Base64.decode(bytes, 2);
                Intrinsics.checkNotNullExpressionValue(decode, "decode(...)");
                // Decoded bytes are read as UTF-8; invalid sequences become replacement characters
                // rather than causing a failure.
                return new String(decode, Charsets.UTF_8);
            } catch (Exception unused) {
                return "";
            }
        }

        public final String sha256(String string) {
            Intrinsics.checkNotNullParameter(string, "string");
            try {
                MessageDigest instance = MessageDigest.getInstance("SHA-256");
                byte[] bytes = string.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                instance.update(bytes);
                byte[] digest = instance.digest();
                StringBuilder sb = new StringBuilder();
                int length = digest.length;
                for (int i = 0; i < length; i++) {
                    StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                    // %02x on a Byte maps negative values into 0..255, so 0xAB prints ab and each
                    // of the 32 bytes gives two digits, 64 in all.
                    String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(digest[i])}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                    sb.append(format);
                }
                return sb.toString();
            } catch (Exception unused) {
                return "";
            }
        }

        public /* synthetic */ HashHelper(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Rethrows any throwable, checked ones included, without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
