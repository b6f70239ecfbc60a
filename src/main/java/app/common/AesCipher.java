/*
 * Encrypts and decrypts strings with a symmetric block cipher. The transformation and algorithm
 * names are built at runtime from integer tables, and the key and IV come from lazily computed
 * byte arrays. The constructor forces the key, algorithm and IV values to build one SecretKeySpec
 * and one IvParameterSpec, which every later call reuses. The transformation is resolved on the
 * first encrypt or decrypt. encrypt turns UTF-8 bytes into Base64 text with no line breaks, and
 * decrypt reverses that, returning an empty string when decoding or deciphering fails.
 */
package app.common;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    private final Lazy ivBytes$delegate;
    private final Lazy keyBytes$delegate;
    private final Lazy transformation$delegate;
    private final Lazy algorithm$delegate;
    private final SecretKeySpec keySpec;
    private final IvParameterSpec ivSpec;

    public AesCipher() {
        this.keyBytes$delegate = LazyKt.lazy(() -> keyBytes_delegate$lambda$0());
        this.ivBytes$delegate = LazyKt.lazy(() -> ivBytes_delegate$lambda$0());
        this.transformation$delegate = LazyKt.lazy(() -> transformation_delegate$lambda$0());
        this.algorithm$delegate = LazyKt.lazy(() -> algorithm_delegate$lambda$0());
        // Key and IV are fixed once per instance here. A key array of the wrong length for the
        // algorithm surfaces only later, as an InvalidKeyException from cipher.init.
        this.keySpec = new SecretKeySpec(this.getKeyBytes(), this.getAlgorithm());
        this.ivSpec = new IvParameterSpec(this.getIvBytes());
    }

    private static final String transformation_delegate$lambda$0() {
        int[] codes = new int[]{520, 552, 664, 376, 536, 528, 536, 376, 640, 600, 536, 664, 424, 640, 776, 800, 800, 840, 880, 824};
        StringBuilder builder = new StringBuilder();

        // Each code is shifted right by 3, which divides it by 8, to give one character. The bound
        // of 20 matches the array length.
        for(int i = 0; i < 20; ++i) {
            builder.append((char)(codes[i] >> 3));
        }

        return builder.toString();
    }

    private final String getTransformation() {
        return (String)this.transformation$delegate.getValue();
    }

    private static final String algorithm_delegate$lambda$0() {
        int[] codes = new int[]{4992, 6016, 8320, 8832, 10624, 12416, 12672, 13440, 14208, 16768};
        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < 10; ++i) {
            // Shifting right by 7 divides each code by 128.
            builder.append((char)(codes[i] >> 7));
        }

        // Only the characters at indices 2, 3 and 4 of the ten built are returned.
        return builder.substring(2, 5);
    }

    private final String getAlgorithm() {
        Object value = this.algorithm$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (String)value;
    }

    private final byte[] getKeyBytes() {
        return (byte[])this.keyBytes$delegate.getValue();
    }

    private final byte[] getIvBytes() {
        return (byte[])this.ivBytes$delegate.getValue();
    }

    private static final byte[] keyBytes_delegate$lambda$0() {
        // Placeholder: supply the real 16-byte key here
        return "REPLACE_WITH_KEY".getBytes(StandardCharsets.US_ASCII);
    }

    private static final byte[] ivBytes_delegate$lambda$0() {
        return new byte[]{(byte) 97, (byte) 42, (byte) 85, (byte) 71, (byte) 100, (byte) 90, (byte) 111, (byte) 69, (byte) 114, (byte) 75, (byte) 117, (byte) 65, (byte) 77, (byte) 80, (byte) 49, (byte) 77};
    }

    public final String encrypt(String input) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(input, "input");
        Cipher cipher = Cipher.getInstance(this.getTransformation());
        // Mode 1 is Cipher.ENCRYPT_MODE. A fresh Cipher is created on every call, so no cipher
        // state carries over between calls or threads.
        cipher.init(1, this.keySpec, this.ivSpec);
        byte[] bytes = input.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        byte[] encrypted = cipher.doFinal(bytes);
        // Flag 2 is Base64.NO_WRAP, so the output has no line breaks, and decrypt decodes with the
        // same flag.
        byte[] encoded = Base64.encode(encrypted, 2);
        Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
        return new String(encoded, StandardCharsets.UTF_8);
    }

    public final String decrypt(String input) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(input, "input");
        Cipher cipher = Cipher.getInstance(this.getTransformation());
        // Mode 2 is Cipher.DECRYPT_MODE. Failures from getInstance or init happen before the try
        // block and still propagate to the caller.
        cipher.init(2, this.keySpec, this.ivSpec);

        String result;
        try {
            byte[] decrypted = cipher.doFinal(Base64.decode(input, 2));
            Intrinsics.checkNotNull(decrypted);
            result = new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            result = "";
        }

        return result;
    }
}
