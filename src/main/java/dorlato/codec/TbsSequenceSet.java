package dorlato.codec;

import com.stealien.StringTable;

/**
 * Set-of whose elements follow a TbsSequence template.
 */
public class TbsSequenceSet extends dorlato.asn1.SetOf2 {
    public TbsSequenceSet(String name) {
        super(name, new dorlato.asn12.TbsSequence(StringTable.S1(987)));
    }
}
