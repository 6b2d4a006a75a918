package com.dalleria.ksdevice;

public class KSDSha1
{
    public static final int DIGEST_LENGTH = 20;

    private static final int  ROUND_CONSTANT_1 = 0x5a827999;
    private static final int  ROUND_CONSTANT_2 = 0x6ed9eba1;
    private static final int  ROUND_CONSTANT_3 = 0x8f1bbcdc;
    private static final int  ROUND_CONSTANT_4 = 0xca62c1d6;

    private int   H1, H2, H3, H4, H5;
    private int[]   X = new int[80];
    private int     xOff;
    private byte[] xBuf = new byte[4];
    private int xBufOff = 0;
    private long    byteCount;

    public byte[] digest(byte[] data)
    {
        byte[] digest = new byte[ DIGEST_LENGTH ];

        this.update(data, 0, data.length);
        this.doFinal(digest, 0);

        return digest;
    }

    public void digestOut(byte[] digest, byte[] data)
    {
        this.update(data, 0, data.length);
        this.doFinal(digest, 0);
    }

    public KSDSha1()
    {
        reset();
    }

    public void update(
            byte    in)
    {
        xBuf[xBufOff++] = in;

        if (xBufOff == xBuf.length)
        {
            processWord(xBuf, 0);
            xBufOff = 0;
        }

        byteCount++;
    }

    public void update(
            byte[]  in,
            int     inOff,
            int     len)
    {
        //
        // fill the current word
        //
        while ((xBufOff != 0) && (len > 0))
        {
            update(in[inOff]);

            inOff++;
            len--;
        }

        //
        // process whole words.
        //
        while (len > xBuf.length)
        {
            processWord(in, inOff);

            inOff   += xBuf.length;
            len     -= xBuf.length;
            byteCount += xBuf.length;
        }

        //
        // load in the remainder.
        //
        while (len > 0)
        {
            update(in[inOff]);

            inOff++;
            len--;
        }
    }

    public void finish()
    {
        long    bitLength = (byteCount << 3);

        //
        // add the pad bytes.
        //
        update((byte)128);

        while (xBufOff != 0) update((byte)0);
        processLength(bitLength);
        processBlock();
    }

    public int doFinal(byte[] out, int outOff)
    {
        finish();

        unpackWord(H1, out, outOff);
        unpackWord(H2, out, outOff + 4);
        unpackWord(H3, out, outOff + 8);
        unpackWord(H4, out, outOff + 12);
        unpackWord(H5, out, outOff + 16);

        reset();

        return DIGEST_LENGTH;
    }

    /**
     * reset the chaining variables
     */
    public void reset()
    {
        byteCount = 0;
        xBufOff = 0;
        for( int i=0;i<xBuf.length;i++) xBuf[i] = 0;

        H1 = 0x67452301;
        H2 = 0xefcdab89;
        H3 = 0x98badcfe;
        H4 = 0x10325476;
        H5 = 0xc3d2e1f0;

        xOff = 0;
        for( int i = 0; i != X.length; i++ )
        {
            X[i] = 0;
        }
    }

    private int rotateLeft(int x, int n)
    {
        return (x << n) | (x >>> (32 - n));
    }

    private int choose(int x, int y, int z) //Ch
    {
        return z^(x&(y^z));
    }

    private int parity(int x, int y, int z) //parity
    {
        return (x^y^z);
    }

    private int majority(int x, int y, int z) //MAJ
    {
        return (x&y)|(z&(x|y));
    }

    private void processBlock()
    {
        //
        // expand 16 word block into 80 word blocks.
        //
        for (int t = 16; t <= 79; t++)
        {
            X[t] = rotateLeft(((X[t-3] ^ X[t-8]) ^ X[t-14]) ^ X[t-16], 1);
        }

        //
        // set up working variables.
        //
        int A = H1;
        int B = H2;
        int C = H3;
        int D = H4;
        int E = H5;

        for (int j = 0; j <= 19; j++)
        {
            int temp = rotateLeft(A, 5) + choose(B, C, D) + E + X[j] + ROUND_CONSTANT_1;
            E = D;
            D = C;
            C = rotateLeft(B, 30);
            B = A;
            A = temp;
        }

        for (int j = 20; j <= 39; j++)
        {
            int temp = rotateLeft(A, 5) + parity(B, C, D) + E + X[j] + ROUND_CONSTANT_2;
            E = D;
            D = C;
            C = rotateLeft(B, 30);
            B = A;
            A = temp;
        }

        for (int j = 40; j <= 59; j++)
        {
            int temp = rotateLeft(A, 5) + majority(B, C, D) + E + X[j] + ROUND_CONSTANT_3;
            E = D;
            D = C;
            C = rotateLeft(B, 30);
            B = A;
            A = temp;
        }

        for (int j = 60; j <= 79; j++)
        {
            int temp = rotateLeft(A, 5) + parity(B, C, D) + E + X[j] + ROUND_CONSTANT_4;
            E = D;
            D = C;
            C = rotateLeft(B, 30);
            B = A;
            A = temp;
        }

        H1 += A;
        H2 += B;
        H3 += C;
        H4 += D;
        H5 += E;

        //
        // reset the offset and clean out the word buffer.
        //
        xOff = 0;
        for (int i = 0; i != X.length; i++)
        {
            X[i] = 0;
        }
    }

    private void processWord(byte[] in, int inOff)
    {
        {
            X[xOff] = ( in[inOff] & 0xff) << 24
                    |       ( in[inOff+1] & 0xff) << 16
                    |       ( in[inOff+2] & 0xff) << 8
                    |       ( in[inOff+3] & 0xff);
        }

        if (++xOff == 16)
        {
            processBlock();
        }
    }

    private void unpackWord(int word, byte[] out, int outOff)
    {
        out[outOff] 	= (byte)(word >>> 24);
        out[outOff+1]   = (byte)(word >>> 16);
        out[outOff+2]   = (byte)(word >>> 8);
        out[outOff+3]   = (byte)(word);
    }

    private void processLength(long bitLength)
    {
        if (xOff > 14)
        {
            processBlock();
        }

        X[14] = (int)(bitLength >>> 32);
        X[15] = (int)(bitLength);
    }

}
