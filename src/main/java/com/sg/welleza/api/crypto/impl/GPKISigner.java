/*
 * Creates digital signatures with the GPKI Signature API. The caller initialises with a
 * GPKIPrivateKey and GPKICertificate through engineInit(SGPrivateKey, SGCertificate), which checks
 * that the configured algorithm fits the key, initialises the GPKI library and prepares a
 * Signature with a digest name derived from the algorithm. engineUpdate calls collect data in a
 * buffer, and engineSign signs the whole buffer at once and clears it. engineReset also drops the
 * Signature, so another init is needed afterwards; the other init overloads only throw
 * IllegalStateException.
 */
package com.sg.welleza.api.crypto.impl;

import com.gpki.gpkiapi.GpkiApi;
import com.gpki.gpkiapi.crypto.PrivateKey;
import com.gpki.gpkiapi.crypto.Signature;
import com.gpki.gpkiapi.exception.GpkiApiException;
import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.sg.welleza.api.crypto.SignerSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.GPKICertificate;
import com.sg.welleza.api.key.impl.GPKIPrivateKey;
import com.sg.welleza.common.util.Base64;
import com.stealien.const_;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 디지털 서명 생성자.
 *
 */
public class GPKISigner extends SignerSPI {

    private static Logger log = LoggerFactory.getInstance()
            .getLogger(GPKISigner.class);

    protected Signature sign = null;

    /**
     * Default name, overwritten by the only constructor.
     */
    protected String algorithm=const_.S4(10271);

    protected byte[] data=null;

    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public GPKISigner(String algo){
        this.algorithm = algo;
    }

    /**
     *  engineInit 시 설정된 알고리즘과 개인키 객체의 키 알고리즘이 용도와 일치하는지 검사한다.
     * @param key
     * @throws IllegalArgumentException 설정 알고리즘이 null, 0 이거나 개인키의 키 알고리즘과 용도가 맞지 않는경우.
     */
    private void checkAlgorithm(GPKIPrivateKey key){
        // An empty or null algorithm is rejected first; after that, the key's algorithm name must
        // occur anywhere inside the configured algorithm string for the check to pass.
        if(algorithm==null || algorithm.length()<1){
            throw new IllegalArgumentException(const_.S4(10275));
        }
        if(algorithm.indexOf(key.getGPkiPrivateKey().getKeyAlg())==-1){
            throw new IllegalArgumentException(new StringBuilder(const_.S4(10272)).append(algorithm).append(const_.S4(10273)).append(key.getGPkiPrivateKey().getKeyAlg()).append(const_.S4(10274)).toString());
        }
    }

    /**
     * Trims and uppercases the name, returns the first of three const_ digest names it contains,
     * tested in order, and throws IllegalArgumentException when none is found.
     */
    private String toDigestAlgorithm(String algo){
        String algorithm = algo.trim().toUpperCase();
        if(algorithm.indexOf(const_.S4(10276)) >= 0){
            return const_.S4(10276);
        }else if(algorithm.indexOf(const_.S4(10277)) >= 0){
            return const_.S4(10277);
        }else if(algorithm.indexOf(const_.S4(10278)) >= 0){
            return const_.S4(10278);
        }else{
            throw new IllegalArgumentException(new StringBuilder(const_.S4(10279)).append(algo).toString());
        }
    }

    /**
     * 성공, 실패 후에 서명 객체를 다시 사용하기 위해서 재 초기화할 필요가 없도록한다.
     */
    public void engineDoFinal() {
        buffer.reset();
    }

    /**
     * 사용하지 않음.
     */
    public void engineInit(SGPrivateKey key) throws SGCryptoException {
        throw new IllegalStateException(const_.S4(10280));
    }

    /**
     * 서명키와 인증서로 서명 객체를 초기화한다.
     *
     * @param key 서명키
     * @param c 서명용 공개키, 인증서
     */
    public void engineInit(SGPrivateKey key, SGCertificate c)
            throws SGCryptoException {

        // Keys or certificates of other implementations fail here with ClassCastException, and
        // checkAlgorithm runs before any GPKI call is made.
        GPKIPrivateKey signpair = (GPKIPrivateKey) key;
        GPKICertificate cert = (GPKICertificate)c;

        checkAlgorithm(signpair);

        try{
            // The GPKI library is initialised with the current directory on every init, before a
            // new Signature replaces the old one.
            GpkiApi.init(".");
            sign = new Signature();
            sign.initSign(signpair.getGPkiPrivateKey(), cert.getPublicKey(), toDigestAlgorithm(algorithm));
        }catch(GpkiApiException e){
            throw new SGCryptoException(e);
        }


    }

    public void engineInit(String name, PrivateKey key) throws SGCryptoException {
        throw new IllegalStateException(const_.S4(10281));
    }

    /**
     * 사용하지 않음.
     */
    public void engineInit(java.security.PrivateKey key)
            throws SGCryptoException {
        throw new IllegalStateException(const_.S4(10282));
    }

    /**
     * 서명 구조체를 생성하기전에 초기화시킨다.
     */
    public void engineReset() {
        // Unlike engineDoFinal, this also drops the Signature, so engineInit must run again before
        // the next engineSign.
        sign = null;
        buffer.reset();
    }

    /**
     * 버퍼에 쌓인 데이터에 대한 서명값을 생성한다.
     */
    public byte[] engineSign() throws SGCryptoException {
        byte[] signature = null;
        try{
            // Requires a prior engineInit, since sign starts null and engineReset sets it back to
            // null.
            signature = sign.sign(buffer.toByteArray());
        }catch(GpkiApiException e){
            throw new SGCryptoException(e);
        }
        // The buffer is cleared only after a successful sign; on failure it keeps its data until
        // engineDoFinal or engineReset clears it.
        buffer.reset();

        if (log.isDebugEnabled())
            log.debug(new StringBuilder(const_.S4(10283)).append(Base64.encode(signature)).toString());
        return signature;
    }

    /**
     * 서명할 데이터를 버퍼에 추가한다.
     */
    public void engineUpdate(byte[] value) throws SGCryptoException {
        if (log.isDebugEnabled())
            log.debug(new StringBuilder(const_.S4(10284)).append(value.length).toString());
        // The IOException declared by OutputStream.write(byte[]) is wrapped as SGCryptoException;
        // the debug log reads value.length before the write.
        try {
            buffer.write(value);
        } catch (IOException e) {
            throw new SGCryptoException(e);
        }

    }

    /**
     * 서명할 데이터를 버퍼에 추가한다.
     */
    public void engineUpdate(byte[] value, int offset, int len) throws SGCryptoException {
        if (log.isDebugEnabled())
            log.debug(new StringBuilder(const_.S4(10285)).append(len).toString());
        // Appends the slice of value from offset for len bytes to the buffer that engineSign later
        // signs in one piece.
        buffer.write(value, offset, len);
    }
}
