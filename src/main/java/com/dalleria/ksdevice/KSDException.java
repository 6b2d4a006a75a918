package com.dalleria.ksdevice;

/**
 * 예외 클래스
 * <p>
 * 디바이스 정보 수집시 정되될 수 있는 에러코드를 기록한다.
 */
public class KSDException extends Exception
{
    private static final long serialVersionUID = 1L;

    public KSDException(){}

    public KSDException(int errCode)
    {
        super( Integer.toString( errCode ) );
    }

    public KSDException(String msg)
    {
        super( msg );
    }
}
