/*
 * A sequence of two optional TimeValue children, start then end. initTimes retags both with header
 * offset 1 and the context tag class, using setLength 0 for the start and 1 for the end. encode
 * keeps no cache: every call clears the children and runs initTimes again before encoding.
 */
package dorlato.asn12;

import com.stealien.const_;

public class ValidityPeriod2 extends dorlato.asn1.Asn1Sequence
{

    private TimeValue startTime;
    private TimeValue endTime;


    /**
     * Constructor
     */
    public ValidityPeriod2(final String label)
    {
        super(label);
        this.startTime = new TimeValue(const_.S1(759));
        this.endTime = new TimeValue(const_.S1(760));
        initTimes();
    }


    public void setStartTime(final TimeValue startTime)
    {
        this.startTime = startTime;
    }


    public void setEndTime(final TimeValue endTime)
    {
        this.endTime = endTime;
    }


    /**
     * clear children and add them back in again before we encode
     */
    @Override
    public byte[] encode()
    {
        // Rebuilding re-applies the tag settings to a time replaced by a setter.
        super.clearComponents();
        initTimes();
        return super.encode();
    }


    public TimeValue getStartTime()
    {
        return this.startTime;
    }


    public TimeValue getEndTime()
    {
        return this.endTime;
    }


    /**
     * add in the fixed components
     */
    protected void initTimes()
    {
        // Keep setLength 0 with the first child added and 1 with the second if the blocks are
        // reordered.
        super.addComponent(this.startTime);
        this.startTime.setOptional(true);
        this.startTime.setHeaderOffset(1);
        this.startTime.setTag(CLASS_CONTEXT_B);
        this.startTime.setLength(0);

        super.addComponent(this.endTime);
        this.endTime.setOptional(true);
        this.endTime.setHeaderOffset(1);
        this.endTime.setTag(CLASS_CONTEXT_B);
        this.endTime.setLength(1);
    }

}
