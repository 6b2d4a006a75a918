/*
 * Verifies a digital signature with the GPKI Signature API. engineInit(SGCertificate) takes the
 * public key from a GPKICertificate, maps the configured algorithm to a digest name and starts a
 * fresh buffer. engineUpdate calls append data to that buffer, and engineVerify checks all
 * buffered content against the signature in one call, then empties the buffer. A failed check
 * surfaces as an SGException, not as a false result.
 */
package com.sg.welleza.api.crypto.impl;

import com.gpki.gpkiapi.crypto.PublicKey;
import com.gpki.gpkiapi.crypto.Signature;
import com.gpki.gpkiapi.exception.GpkiApiException;
import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.sg.welleza.api.crypto.SignVerifierSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.impl.GPKICertificate;
import com.sg.welleza.common.util.Base64;
import com.stealien.const_;

import java.io.ByteArrayOutputStream;

/**
 * 디지털 서명을 검증한다.
 *
 */
public class GPKISignVerifier extends SignVerifierSPI {
    private static  Logger log = LoggerFactory.getInstance().getLogger(GPKISignVerifier.class);
    private Signature sign = null;

    /**
     * Default name, replaced by whatever the only constructor receives.
     */
    private String algorithm=const_.S4(10261);

    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public GPKISignVerifier(String algo){
        this.algorithm = algo;
    }

    /**
     * Trims and uppercases the name, then returns the first of three const_ names found inside it,
     * tested in a fixed order; no match throws IllegalArgumentException. Matching is by substring,
     * so a longer algorithm string that embeds one of the names maps to that name.
     */
    private String parseAlgorithm(String algstr){
        String algo = algstr.trim().toUpperCase();
        if(algo.indexOf(const_.S4(10262)) >= 0){
            return const_.S4(10262);
        }else if(algo.indexOf(const_.S4(10263)) >= 0){
            return const_.S4(10263);
        }else if(algo.indexOf(const_.S4(10264)) >= 0){
            return const_.S4(10264);
        }else{
            throw new IllegalArgumentException(new StringBuilder(const_.S4(10265)).append(algstr).toString());
        }
    }

    /**
     * 인증서 구조체를 이용하연 검증 객체를 초기화한다.
     */
    public void engineInit(SGCertificate c) throws SGCryptoException,
            SGException {
        try {
            GPKICertificate cert = (GPKICertificate)c;
            PublicKey pub = cert.getPublicKey();

            sign = new Signature();
            sign.initVerify(pub, parseAlgorithm(algorithm));
            // A new buffer per init drops any data appended before re-initialising.
            buffer = new ByteArrayOutputStream();
        } catch (GpkiApiException e) {
            throw new SGCryptoException(e);
        }
    }

    /**
     * 구현 안함
     */
    public void engineInit(java.security.PublicKey key) throws SGCryptoException,
            SGException {
        throw new IllegalStateException(const_.S4(10266));
    }

    /**
     * 서명 데이터 버퍼를 비운다.
     */
    public void engineReset() {
        buffer.reset();
    }

    /**
     * 서명 데이터를 지정한다.
     *
     * @param data 서명 데이터
     */
    public void engineUpdate(byte[] data) throws SGCryptoException,
            SGException {
        // Null data is ignored instead of being written to the buffer.
        if (data == null) {
            return;
        }
        engineUpdate(data, 0, data.length);
    }

    /**
     * 서명 데이터를 지정한다.
     *
     * @param data 서명 데이터
     */
    public void engineUpdate(byte[] data, int offset, int length)
            throws SGCryptoException, SGException {
        if (log.isDebugEnabled())
            log.debug(new StringBuilder(const_.S4(10267)).append(length).toString());

        buffer.write(data, offset, length);
    }

    /**
     * 디지털 서명 검증을 수행한다. 검증 실패 시 예외가 발생한다.
     *
     * @return 검증 결과
     */
    public boolean engineVerify(byte[] signature)
            throws SGCryptoException, SGException {
        try{
            // A failed verification is signalled by GpkiApiException, so reaching the reset means
            // success; the buffer is emptied only then, so after a failure the old data stays
            // until engineReset or a new init.
            sign.verify(buffer.toByteArray(), signature);
            buffer.reset();
        }catch(GpkiApiException e){
            throw new SGException(const_.S4(10270), e);
        }

        if (log.isDebugEnabled()) {
            log.debug(new StringBuilder(const_.S4(10268)).append(Base64.encode(signature)).toString());
            log.debug(new StringBuilder(const_.S4(10269)).append(true).toString());
        }
        // The result is always true here, since every failure path leaves through the exception
        // above.
        return true;
    }

}
