package dorlato.ui;

import dorlato.asn1.SetOf2;
import dorlato.asn12.ContainerSequence;

import com.stealien.const_;

/**
 *  <br>Record ::= SET OF ContainerSequence
 */
public class Record extends SetOf2 {

	/**
	 * Cached encoding; once set, encode() returns it unchanged even if the element list changes.
	 */
	byte[] data;

    public Record(String name) {
        super(name, new ContainerSequence(const_.S1(445)));
    }

    /**
     * forces the first byte to 0x31 and keeps the encoding before decoding it
     */
    @Override
    public void decode(byte[] data) {
        // Any first byte other than 0x31 (the SET tag) is overwritten in the caller's array, so an
        // implicitly tagged SET can be parsed as a plain SET OF.
        if(data[0]!=0x31){
            data[0] = 0x31;
        }

        // The array is kept as given, including the rewritten first byte, and is later returned
        // verbatim by encode().
        this.data = data;
        super.decode(data);
    }
    
    /**
     * Lets a caller fix the bytes encode() will return; null makes encode() build them again.
     */
    public void storeData(byte data[]){
    	this.data = data;
    }

    @Override
    public byte[] encode(){
    	// Encodes only once; later calls reuse the same array, so changes made after the first
    	// encode are not reflected.
    	if(data == null){
    		data = super.encode();
    	}
    	return data;
    }
}
