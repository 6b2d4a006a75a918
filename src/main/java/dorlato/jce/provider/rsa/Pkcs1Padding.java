/*
 * Builds and strips PKCS#1 v1.5-style blocks laid out as 00, a block type, padding, 00, then the
 * content, for block types 00, 01 and 02. pad checks the sizes and the type against the key side,
 * then fills the padding with zeros, FF bytes or random nonzero bytes. unpad checks the header and
 * returns null on any malformed block instead of throwing. Both methods are static and need no
 * instance.
 */
package dorlato.jce.provider.rsa;

import dorlato.xcrypto.KatSecureRandom;

import static com.stealien.StringTable.S2;

public class Pkcs1Padding {

    private static byte[] defaultBytes;
    
    public Pkcs1Padding() {
        if (defaultBytes == null) {
            defaultBytes = S2(3350).getBytes();
        }
    }

    /**
     * blockSize is the modulus length k in bytes, and isPublic selects the key side: public
     * operations must use type 02, private ones 00 or 01. Every check raises a PaddingException
     * inside and rethrows it as an IllegalArgumentException with the same message.
     */
    public static byte[] pad(int blockSize, byte[] content, byte blockType, boolean isPublic) {

        try {
            if (blockSize < 41) {
                throw new PaddingException("The length of the RSA modulus should be at least 328 bits(41 octets).");
            }

            // Content may be at most k-11 bytes, which leaves at least 8 padding bytes. For
            // example, k=64 allows 53 content bytes and 8 padding bytes.
            if (content.length > blockSize - 11) {
                throw new PaddingException("The length of Data shall not be more than (k-1). k = the length of the RSA modulus.");
            }

            if (blockType != 0 && blockType != 1 && blockType != 2) {
                throw new PaddingException("BlockType is not 00,01 or 02");
            }
        } catch (PaddingException e) {
            throw new IllegalArgumentException(e.getMessage());
        }

        try {
            if (isPublic && blockType != 2) {
                throw new PaddingException("For a public-key operation, the blocktype shall be 02");
            }

            if (!isPublic && blockType == 2) {
                throw new PaddingException("For a private-key operation, the blocktype shall be 00 or 01");
            }

            // Type 00 padding is all zeros, so content starting with a zero byte could not be told
            // apart from the padding. An empty content array reaches content[0] here and throws
            // ArrayIndexOutOfBoundsException.
            if (blockType == 0 && content[0] == 0) {
                throw new PaddingException(
                        "For blocktype 00, the data must begin with a nonzero octet, so that the encryption block can be parsed.");
            }

        } catch (PaddingException e) {
            throw new IllegalArgumentException(e.getMessage());
        }

        // Three bytes go to the leading 00, the type byte and the separator. k=64 with 20 content
        // bytes gives 41 padding bytes.
        int paddingLength = blockSize - content.length - 3;
        byte[] paddingData = new byte[paddingLength];
        byte[] result = new byte[blockSize];

        if (blockType == 0) {
            for (int i = 0; i < paddingLength; i++) {
                paddingData[i] = 0;
            }
        }
        
        if (blockType == 1) {
            for (int i = 0; i < paddingLength; i++) {
                paddingData[i] = -1;
            }
        }
        
        if (blockType == 2) {
            // A KatSecureRandom is created by a string-table name on every call. Zero bytes are
            // replaced with FF, so in a type 02 block the first zero after the type byte is the
            // separator.
            KatSecureRandom.create(S2(3351)).nextBytes(paddingData);
            for (int i = 0; i < paddingLength; i++) {
                if (paddingData[i] == 0) {
                    paddingData[i] = -1;
                }
            }
        }

        int index = 0;

        // Writes 00, the type, paddingLength padding bytes, 00 and the content, which fills
        // exactly k bytes.
        result[index++] = 0;
        result[index++] = blockType;

        for (int i = 0; i < paddingData.length; i++) {
            result[index++] = paddingData[i];
        }

        result[index++] = 0;

        for (int i = 0; i < content.length; i++) {
            result[index++] = content[i];
        }

        return result;
    }

    /**
     * Returns the content, or null when the input is null, its length differs from blockSize, the
     * first byte is not 00, the type is unknown or wrong for the key side, or the padding is too
     * short or has no end. Public-side unpadding accepts types 00 and 01; private-side unpadding
     * accepts only 02.
     */
    public static byte[] unpad(int blockSize, byte[] pkcs1Cipher, boolean isPublic) {

        try {
            if (pkcs1Cipher == null) {
                throw new PaddingException("PKCS1Text is null");
            }

            if (blockSize != pkcs1Cipher.length) {
                throw new PaddingException(
                        "BlockSize is not equal to the length of PKCS1 Text");
            }

            if (pkcs1Cipher[0] != 0) {
                throw new PaddingException(
                        "The leading octet of PKCS1Text should be 00");
            }

            if (pkcs1Cipher[1] != 0 && pkcs1Cipher[1] != 1 && pkcs1Cipher[1] != 2) {
                throw new PaddingException("The blockType is not 00, 01, or 02");
            }

            if (isPublic && pkcs1Cipher[1] == 2) {
                throw new PaddingException("The decryption process is a public-key operation and the block type is not 00 or 01");
            }

            if (!isPublic && pkcs1Cipher[1] != 2) {
                throw new PaddingException("The decryption process is a private-key operation and the block type is not 02");
            }

        } catch (PaddingException e) {
            return null;
        }

        int index = 0;
        byte[] result;
        int paddingLength = 0;
        int pkcs1Length = pkcs1Cipher.length;

        if (pkcs1Cipher[1] == 0) {
            // block type 00 has no separator: the content starts at the first nonzero octet
            for (int j = 2; j < pkcs1Length && pkcs1Cipher[j] == 0; j++) {
                paddingLength++;
            }

            // At least 10 zero bytes must follow the type byte. Leading zero bytes of the content
            // are counted as padding and dropped, and a block that is zero to the end yields an
            // empty array.
            if (paddingLength < 10) {
                try {
                    throw new PaddingException(
                            S2(3352));
                } catch (PaddingException e) {
                    return null;
                }
            }

            int contentLength = pkcs1Length - 2 - paddingLength;
            result = new byte[contentLength];
            int j = 2 + paddingLength;
            while (index < contentLength) {
                result[index++] = pkcs1Cipher[j++];
            }
        }
        else if (pkcs1Cipher[1] == 1) {
            // Counts the FF bytes after the type byte. paddingLength is then increased to include
            // the 00 separator, so the check below needs at least 8 FF bytes.
            for (int j = 2; j < pkcs1Length && pkcs1Cipher[j] == -1; j++) {
                paddingLength++;
            }
            int j = 2 + paddingLength;
            paddingLength++;

            try {
                // The j < pkcs1Length test covers a block that is FF to the end.
                if (j >= pkcs1Length || pkcs1Cipher[j] != 0)
                    throw new PaddingException(
                            "The byte between padding Data and Content Data is not 00");
                if (paddingLength < 9)
                    throw new PaddingException(
                            S2(3352));
            } catch (PaddingException e) {
                return null;
            }

            // The content starts right after the separator. k=64 with 40 FF bytes gives 64-2-41 =
            // 21 content bytes.
            int contentLength = pkcs1Length - 2 - paddingLength;
            result = new byte[contentLength];
            j = 2 + paddingLength;
            while (index < contentLength) {
                result[index++] = pkcs1Cipher[j++];
            }
        }
        else {
            // Type 02 padding is any nonzero bytes, so the first zero after the type byte is taken
            // as the separator. Reaching the end without a zero returns null.
            for (int j = 2; j < pkcs1Length && pkcs1Cipher[j] != 0; j++) {
                paddingLength++;
            }

            try {
                if (2 + paddingLength >= pkcs1Length)
                    throw new PaddingException(
                            "The byte between padding Data and Content Data is not 00");
            } catch (PaddingException e) {
                return null;
            }
            // Counts the separator as well, so at least 8 nonzero padding bytes are required, the
            // same minimum that pad produces.
            paddingLength++;

            if (paddingLength < 9) {
                try {
                    throw new PaddingException(
                            S2(3352));
                } catch (PaddingException e) {
                    return null;
                }
            }

            int contentLength = pkcs1Length - 2 - paddingLength;
            result = new byte[contentLength];
            int j = 2 + paddingLength;
            while (index < contentLength) {
                result[index++] = pkcs1Cipher[j++];
            }
        }
        return result;
    }
}
