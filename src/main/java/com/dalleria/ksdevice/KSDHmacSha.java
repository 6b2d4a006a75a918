package com.dalleria.ksdevice;

class KSDHmacSha
{
    public static final int HMACSHA_MAXCBLOCK = 64;

    private KSDSha1 sha;
    private byte[] mKey = new byte[HMACSHA_MAXCBLOCK];
    private int mKeyLen;

    public KSDHmacSha(byte[] key)
    {
        mKeyLen = HMACSHA_MAXCBLOCK < key.length ? HMACSHA_MAXCBLOCK : key.length;
        System.arraycopy(key, 0, mKey, 0, mKeyLen);

        byte[] mIpad = new byte[HMACSHA_MAXCBLOCK];

        for (int i=0;i<HMACSHA_MAXCBLOCK;i++)
            mIpad[i] = (byte)( mKey[i] ^ 0x36 );

        sha = new KSDSha1();
        sha.update(mIpad,0, mIpad.length);
    }

    public byte[] doFinal()
    {
        byte[] oKeyPad2 = new byte[KSDSha1.DIGEST_LENGTH];
        sha.doFinal(oKeyPad2,0);

        byte[] mOpad  = new byte[HMACSHA_MAXCBLOCK];

        for (int i=0;i<HMACSHA_MAXCBLOCK;i++)
            mOpad[i] = (byte)( mKey[i] ^ 0x5C );

        KSDSha1 sha = new KSDSha1();

        sha.update(mOpad,0, mOpad.length);
        sha.update(oKeyPad2,0, oKeyPad2.length);
        byte[] digest = new byte[KSDSha1.DIGEST_LENGTH];
        sha.doFinal(digest,0);

        return digest;
    }

    public void update(byte[] data)
    {
        sha.update(data,0, data.length);
    }
}
