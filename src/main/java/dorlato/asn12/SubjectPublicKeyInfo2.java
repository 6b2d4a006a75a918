/*
 * A two-child sequence: an AlgorithmValue followed by a ParametersValue, with defaults named from
 * the string table. The setters only replace the fields. encode clears the component list and
 * re-adds the current fields, algorithm then parameters, so the output follows the latest setter
 * calls. Neither child gets optional or tag settings here.
 */
package dorlato.asn12;

import com.stealien.const_;

public class SubjectPublicKeyInfo2 extends dorlato.asn1.Asn1Sequence
{

    private AlgorithmValue algorithm;
    private ParametersValue parameters;


    /**
     * Constructor
     */
    public SubjectPublicKeyInfo2(final String label)
    {
        super(label);
        this.algorithm = new AlgorithmValue(const_.S1(761));
        this.parameters = new ParametersValue(const_.S1(762));
        addComponents();
    }


    public void setParameters(final ParametersValue parameters)
    {
        this.parameters = parameters;
    }


    public void setAlgorithm(final AlgorithmValue alg)
    {
        this.algorithm = alg;
    }


    /**
     * clear children and add them back in again before we encode
     */
    @Override
    public byte[] encode()
    {
        super.clearComponents();
        addComponents();
        return super.encode();
    }


    public AlgorithmValue getAlgorithm()
    {
        return this.algorithm;
    }


    /**
     * add components in
     */
    protected void addComponents()
    {
        super.addComponent(this.algorithm);
        super.addComponent(this.parameters);
    }


    public ParametersValue getParameters()
    {
        return this.parameters;
    }

}
