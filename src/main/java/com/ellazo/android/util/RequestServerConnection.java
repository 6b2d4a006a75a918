/*
 * Client for a TLS request/response protocol. Each request opens a socket, wraps it with a TLS
 * client that reuses the shared static session, sends one NetMessage of a numbered type (1 to 4)
 * whose DataMessage fields sit in a fixed order, and reads one reply. filterError turns type-21
 * replies into an IllegalStateException. getCertificate keeps its TLS connection open in the tls
 * field and stores a SHA-256 digest of the returned bytes, and sendConfirmMessage must follow it
 * on that same connection and closes it. getAuthCode stores an int from its reply for
 * getCountTime, and sessionClose drops the shared session.
 */
package com.ellazo.android.util;

import com.ellazo.smart.common.net.NetMessage;
import com.ellazo.smart.common.net.NetMessageFactory;
import com.ellazo.smart.common.net.NetMessageGenerator;
import com.ellazo.smart.common.net.data.DataMessage;
import com.ellazo.smart.common.net.data.DataMessageFactory;
import com.ellazo.smart.common.net.data.DataMessageGenerator;
import com.ellazo.smart.common.util.ByteUtils;
import com.ellazo.smart.common.util.StringUtils;
import com.ellazo.tls.TlsClient;
import com.ellazo.tls.TlsSession;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.exception.SGCryptoException;
import com.stealien.const_;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

import zenvetia.core.provider.ZenveTia;

public class RequestServerConnection {

	static DataMessageFactory dmf = DataMessageFactory.getInstance();
    
	/**
	 * Shared by all instances and replaced on every handshake in getTlsClient, so the next
	 * connection offers the latest session; null means the handshake starts without one.
	 */
	private static TlsSession session = null;
	
	/**
	 * Set from the second reply field of getAuthCode; stays 0 until such a call succeeds.
	 */
	private int counttime = 0;	
	/**
	 * SHA-256 digest of the bytes the last successful getCertificate returned; null before that.
	 */
	private byte[] digestbyte = null;
	/**
	 * Assigned only by getCertificate and used afterwards by sendConfirmMessage. getAuthCode and
	 * sendCertificate declare a local variable of the same name, so they leave this field
	 * untouched.
	 */
	private TlsClient tls = null;
	private String address = null;
	private int port = 0;
	
	public RequestServerConnection(String address, int port) {	
		// Registers the provider before any crypto use; getCertificate registers it again just
		// before hashing.
		ZenveTia.addProvider();
		this.address = address;
		this.port = port;
	}

    /**
     * Synchronized because it reads and then replaces the static session. setSession offers the
     * previous session to the handshake, and whatever connect returns becomes the session for the
     * next call.
     */
    private static synchronized TlsClient getTlsClient(Socket socket)
            throws IOException {

        socket.setKeepAlive(true);

        TlsClient client = new TlsClient(socket.getInputStream(),
                socket.getOutputStream());

        client.setSession(session);
        session = client.connect(null, null);

        return client;
    }

    /**
     * Returns the message unchanged unless its header type is 21. In that case the first two data
     * fields are read as a title and a message text and joined with a fixed separator into the
     * exception, so callers only go on to parse non-error replies.
     */
    public NetMessage filterError(NetMessage netmessage) {

        // 타입 21 은 오류 응답 (제목, 메시지)
        if (netmessage.getNetHeader().getType() == 21) {

            List dmlist = netmessage.getDataMessage();

            String title = new String(
                    ((DataMessage) dmlist.get(0)).getContentBytes());

            String msg = new String(
                    ((DataMessage) dmlist.get(1)).getContentBytes());

            throw new IllegalStateException(title + const_.S2(4929) + msg);
        }

        return netmessage;
    }

    /**
     * Sends a type-1 request with fields in the order site, keyhash, mtype, authcode. The reply's
     * first field is returned as text and its second field is saved into counttime. The finally
     * block closes the socket whether the exchange succeeds or throws.
     */
    public String getAuthCode(String site, byte[] keyhash, String mtype,
            String authcode) throws IOException {
        
        Socket socket = new Socket(this.address, this.port);

        try {
            TlsClient tls = getTlsClient(socket);

            InputStream in = tls.getInputStream();
            OutputStream out = tls.getOutputStream();

            NetMessageGenerator nmg = new NetMessageGenerator();

            nmg.setType(1);

            // getBytes here, like new String on the reply, uses the platform default charset.
            nmg.addDataMessage(DataMessageGenerator.generate(site.getBytes()));

            nmg.addDataMessage(DataMessageGenerator.generate(keyhash));
            nmg.addDataMessage(DataMessageGenerator.generate(mtype.getBytes()));
            nmg.addDataMessage(DataMessageGenerator.generate(authcode.getBytes()));

            NetMessage nmsg = nmg.generate();

            out.write(nmsg.encode());

            NetMessageFactory nmf = NetMessageFactory.getInstance();

            // 요청에 대한 응답 NetMessage 를 수신
            nmsg = nmf.getNetMessage(in);

            nmsg = filterError(nmsg);
            
            List dmlist = nmsg.getDataMessage();

            DataMessage dm0 = (DataMessage) dmlist.get(0);
            DataMessage dm1 = (DataMessage) dmlist.get(1);

            byte[] bcount = dm1.getContentBytes();

            // Reads the int starting at offset 0 of the second field and keeps it so getCountTime
            // can return it later.
            counttime = ByteUtils.bytesToInt(dm1.getContentBytes(), 0);

            String resp = new String(dm0.getContentBytes());

            return resp;
        } finally {
            try {
                socket.close();
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Type-2 request with site and keyhash that returns the first reply field. The socket is
     * closed only when an IOException escapes, so after a successful call the TLS connection stays
     * open in tls for sendConfirmMessage.
     */
    public byte[] getCertificate(String site, byte[] keyhash)
            throws IOException {

        Socket socket = new Socket(this.address, this.port);

        try {
            tls = getTlsClient(socket);

            InputStream in = tls.getInputStream();
            OutputStream out = tls.getOutputStream();

            NetMessageGenerator nmg = new NetMessageGenerator();

            nmg.setType(2);

            nmg.addDataMessage(DataMessageGenerator.generate(site.getBytes()));
            nmg.addDataMessage(DataMessageGenerator.generate(keyhash));

            NetMessage nmsg = nmg.generate();

            out.write(nmsg.encode());

            NetMessageFactory nmf = NetMessageFactory.getInstance();

            // 요청에 대한 응답 NetMessage 를 수신
            nmsg = nmf.getNetMessage(in);

            nmsg = filterError(nmsg);

            List dmlist = nmsg.getDataMessage();

            DataMessage dm = (DataMessage) dmlist.get(0);

            byte[] resp = dm.getContentBytes();

            // Hashing runs after filterError, so an error reply throws and leaves the previous
            // digestbyte in place.
            ZenveTia.addProvider();
            SGMessageDigest messagedigest = null;
            try {
                messagedigest = new SGMessageDigest("SHA-256");
            } catch (SGCryptoException e1) {
                e1.printStackTrace();
            }
            messagedigest.update(resp);

            byte[] digest = messagedigest.digest();
            this.digestbyte = digest;

            return resp;
        } catch (IOException e) {
            // 소켓을 닫는다.
            try {
                socket.close();
            } catch (IOException ignore) {
            }
            // Rethrows after closing, so the caller sees the original failure.
            throw e;
        }
    }

	
	public int getCountTime(){
		return counttime;
	}
	
	public byte[] getDiestBytes(){
		return this.digestbyte;
	}
	
	/**
	 * Type-3 request. The fields go out in the order site, keyhash, pfxdata, hmacdata, pwdata,
	 * which puts hmacdata before pwdata unlike the parameter list. The receiver reads them by
	 * position, so this order must be kept. The first reply field is returned, and the socket is
	 * closed in finally.
	 */
	public byte[] sendCertificate(String site, byte[] keyhash,
			byte[] pfxdata, byte[] pwdata, byte[] hmacdata) throws IOException {

		Socket socket = new Socket(this.address, this.port);
		
		try {
			TlsClient tls = getTlsClient(socket);
			
			InputStream in = tls.getInputStream();
			OutputStream out = tls.getOutputStream();

			NetMessageGenerator nmg = new NetMessageGenerator();
			
			nmg.setType(3);
						
			nmg.addDataMessage(DataMessageGenerator.generate(site.getBytes()));
			nmg.addDataMessage(DataMessageGenerator.generate(keyhash));
			nmg.addDataMessage(DataMessageGenerator.generate(pfxdata));
			nmg.addDataMessage(DataMessageGenerator.generate(hmacdata));
			nmg.addDataMessage(DataMessageGenerator.generate(pwdata));
			
			NetMessage nmsg = nmg.generate();
										
			out.write(nmsg.encode());
			
			NetMessageFactory nmf = NetMessageFactory.getInstance();
			
			// 요청에 대한 응답 NetMessage 를 수신
			nmsg = nmf.getNetMessage(in);
			
			nmsg = filterError(nmsg);
			
			List dmlist = nmsg.getDataMessage();
			
			DataMessage dm = (DataMessage) dmlist.get(0);
			
			byte[] resp = dm.getContentBytes();
			
			return resp;
		}		
		finally {
			try {
				socket.close();
			}
			catch (IOException ignore) {				
			}
		}		
	}
	
	// getCertificate 에서 열어 둔 TLS 연결을 사용한다.
	public void sendConfirmMessage(String okstring, byte[] msgBytes) throws IOException {
		// Needs a prior successful getCertificate, because it writes on the tls field. It sends
		// type 4 with msgBytes and decodes the first reply field as text. If that text differs
		// from okstring, it throws an IOException showing the raw bytes in printable form. The
		// finally block closes tls whatever the outcome.
		try {
			NetMessageGenerator nmg = new NetMessageGenerator();
			
			InputStream in = tls.getInputStream();
			OutputStream out = tls.getOutputStream();
			
			nmg.setType(4);
			
			nmg.addDataMessage(DataMessageGenerator.generate(msgBytes));
	
			NetMessage nmsg = nmg.generate();
	
			out.write(nmsg.encode());
			
			NetMessageFactory nmf = NetMessageFactory.getInstance();
			
			// 요청에 대한 응답 NetMessage 를 수신
			nmsg = nmf.getNetMessage(in);
			
			nmsg = filterError(nmsg);
			
			List dmlist = nmsg.getDataMessage();
			
			DataMessage dm = (DataMessage) dmlist.get(0);
			
			byte[] resp = dm.getContentBytes();
			
			String respmsg = new String(resp);
			
			if (!okstring.equals(respmsg)) {
				throw new IOException("Illegal Confirm Message: " +
						"data=" + StringUtils.bin2printstr(resp));
			}			
		}
		finally {
			tls.close();
						
		}		
	}

	/**
	 * Clears the session for every instance, so the next getTlsClient starts its handshake without
	 * one.
	 */
	public void sessionClose() {
		session = null;		
	}
}
