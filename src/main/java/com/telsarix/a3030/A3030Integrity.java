package com.telsarix.a3030;

/**
 * @brief 3030 엔진의 무결성 체크를 위해 사용되는 참조 값
 */
interface A3030Integrity {
	/** 32비트용 3030 엔진의 무결성 체크 참조값 */
	static final String INTEGRITY_32 = "92F3B96E4AD7AED75ABBC832B1F0C83BF41360BF3972495E2CBAE9BCB5E1DBFF"; //$NON-NLS-1$
	/** 64비트용 3030 엔진의 무결성 체크 참조값 */
	static final String INTEGRITY_64 = "0D060FB248ED819DB32214F5F005F4B712F3D7606DD43AF39D0BFD42D46F12D1"; //$NON-NLS-1$
}
