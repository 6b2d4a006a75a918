package com.dalleria.ksdevice;

import com.stealien.StringTable;

public class KSDHex
{
    public static byte[] decode( String src ){return decode( src.getBytes() );}

    private static byte[] decode ( byte[] encoded )
    {
        int len = encoded.length;

        if ( len % 2 == 1 )
            return null;

        byte[] data = new byte[len / 2];
        int c1 = 0;
        int c2 = 0;

        for( int i = 0 ; i < len ; i += 2 )
        {
            c1 = encoded[i] >= 'a' ? encoded[i] - 'a' + 10 : encoded[i] >= 'A' ? encoded[i] - 'A' + 10 : encoded[i] - '0';
            c2 = encoded[i + 1] >= 'a' ? encoded[i + 1] - 'a' + 10 : encoded[i + 1] >= 'A' ? encoded[i + 1] - 'A' + 10 : encoded[i + 1] - '0';
            data[i / 2] = (byte) ( ( c1 << 4 ) + c2 );
        }

        return data;
    }

    private static String encode ( byte[] rawData , int upperCase, int space )
    {
        int digits = 16;
        int len = rawData.length;
        int blockSize = len / digits;

        StringBuilder sb = new StringBuilder(256);

        for( int offset = 0 ; offset <= blockSize ; offset++ )
        {
            int  buffer_idx = 83;
            StringBuffer hex = new StringBuffer( buffer_idx  );
            int blockSize2 = Math.min( digits , len - offset * digits );

            for( int i = 0 ; i < blockSize2 ; i++ )
            {
                char upper = forDigit( ( rawData[offset * digits + i] >> 4 & 0x0F ) , 16 );
                char lower = forDigit( ( rawData[offset * digits + i] & 0x0F ) , 16 );
                if ( upperCase == 0 )
                {
                    hex.append( Character.toLowerCase( upper ) );
                    hex.append( Character.toLowerCase( lower ) );
                }
                else
                {
                    hex.append( Character.toUpperCase( upper ) );
                    hex.append( Character.toUpperCase( lower ) );
                }
                if ( space == 1 )
                {
                    // no separator after the last byte
                    if ( offset * digits + i != len - 1 )
                    {
                        hex.append( StringTable.S4(9573) );
                    }
                }
            }
            sb.append( hex.toString() );
        }

        return sb.toString();
    }

    public static String encodeLower( byte[] data ) { return encode(data, 0x00, 0x00); }
    public static String encodeLowerSpace( byte[] data ) { return encode(data, 0x00, 0x01); }

    static String encodeUpper( byte[] data ) { return encode(data, 0x01, 0x00); }
    public static String encodeUpperSpace( byte[] data ) { return encode(data, 0x01, 0x01); }

    private static char forDigit( int src, int index )
    {
        if ( src >= index || src < 0 || index < Character.MIN_RADIX || index > Character.MAX_RADIX )
            return (char) 0;

        return (char) ( src < 10 ? '0' + src : 'a' + ( src - 10 ) );
    }

}
