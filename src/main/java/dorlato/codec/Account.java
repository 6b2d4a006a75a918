package dorlato.codec;

import com.stealien.StringTable;

/**
 * Sequence of nine optional parts, each marked with tag byte 0x80 and its own setLength number.
 */
public class Account extends dorlato.asn1.Asn1Sequence {
	private dorlato.asn12.BooleanValue primaryGroup = new dorlato.asn12.BooleanValue(StringTable.S1(932));
	private dorlato.asn1.Asn1Integer primaryMeta = new dorlato.asn1.Asn1Integer(StringTable.S1(933));
	private dorlato.asn12.Signature2 secondaryChain = new dorlato.asn12.Signature2(StringTable.S1(934));
	private dorlato.asn1.RawNode tertiaryBlock = new dorlato.asn1.RawNode(StringTable.S1(935));
	private Frame rootTicket;
	private dorlato.asn1.RawNode quaternaryBlock;
	private dorlato.asn12.RevokedCertificates session;
	private dorlato.asn12.Pixel alphaCounter;
	private dorlato.asn12.Pixel betaCounter;
	private dorlato.asn12.NameAttribute gammaFlag;

	public Account(String name) {
		super(name);
		// These six are built in the constructor rather than at declaration; the result is the
		// same, since initFields runs afterwards either way.
		this.rootTicket = new Frame(StringTable.S1(936));
		this.quaternaryBlock = new dorlato.asn1.RawNode(StringTable.S1(937));
		this.session = new dorlato.asn12.RevokedCertificates(StringTable.S1(938));
		this.alphaCounter = new dorlato.asn12.Pixel(StringTable.S1(939));
		this.betaCounter = new dorlato.asn12.Pixel(StringTable.S1(940));
		this.gammaFlag = new dorlato.asn12.NameAttribute(StringTable.S1(941));
		this.initFields();
	}

	public void setRootTicket(Frame value) {
		this.rootTicket = value;
	}

	public void setSession(dorlato.asn12.RevokedCertificates value) {
		this.session = value;
	}

	public void setPrimaryGroup(dorlato.asn12.BooleanValue value) {
		this.primaryGroup = value;
	}


	/**
	 * Clearing and re-adding on every encode makes replacements made through setters take effect.
	 */
	@Override
	public byte[] encode() {
		super.clearComponents();

		this.initFields();

		return super.encode();
	}


	public void setBetaCounter(dorlato.asn12.Pixel value) {
		this.betaCounter = value;
	}

	public void setAlphaCounter(dorlato.asn12.Pixel value) {
		this.alphaCounter = value;
	}

	public void setGammaFlag(dorlato.asn12.NameAttribute value) {
		this.gammaFlag = value;
	}

	public void setTertiaryBlock(dorlato.asn1.RawNode value) {
		this.tertiaryBlock = value;
	}

	public void setQuaternaryBlock(dorlato.asn1.RawNode value) {
		this.quaternaryBlock = value;
	}

	public void setSecondaryChain(dorlato.asn12.Signature2 value) {
		this.secondaryChain = value;
	}


	public void setPrimaryMeta(dorlato.asn1.Asn1Integer value) {
		this.primaryMeta = value;
	}


	public dorlato.asn12.RevokedCertificates getSession() {
		return this.session;
	}

	public dorlato.asn12.NameAttribute getGammaFlag() {
		return this.gammaFlag;
	}

	public Frame getRootTicket() {
		return this.rootTicket;
	}

	public dorlato.asn1.RawNode getQuaternaryBlock() {
		return this.quaternaryBlock;
	}

	public dorlato.asn12.BooleanValue getPrimaryGroup() {
		return this.primaryGroup;
	}

	public dorlato.asn12.Pixel getBetaCounter() {
		return this.betaCounter;
	}

	public dorlato.asn12.Pixel getAlphaCounter() {
		return this.alphaCounter;
	}

	public dorlato.asn12.Signature2 getSecondaryChain() {
		return this.secondaryChain;
	}

	/**
	 * Every part is optional and carries tag byte 0x80; the setLength number is what tells the
	 * parts apart.
	 */
	protected void initFields() {
		super.addComponent(this.primaryGroup); //0
		this.primaryGroup.setOptional(true);
		this.primaryGroup.setHeaderOffset(1);
		this.primaryGroup.setTag(CLASS_CONTEXT_B);
		this.primaryGroup.setLength(0);
		super.addComponent(this.primaryMeta); //1
		this.primaryMeta.setOptional(true);
		this.primaryMeta.setHeaderOffset(1);
		this.primaryMeta.setTag(CLASS_CONTEXT_B);
		this.primaryMeta.setLength(1);
		super.addComponent(this.secondaryChain); //2
		this.secondaryChain.setOptional(true);
		this.secondaryChain.setHeaderOffset(1);
		this.secondaryChain.setTag(CLASS_CONTEXT_B);
		this.secondaryChain.setLength(2);
		super.addComponent(this.tertiaryBlock);  //3
		this.tertiaryBlock.setOptional(true);
		this.tertiaryBlock.setHeaderOffset(1);
		this.tertiaryBlock.setTag(CLASS_CONTEXT_B);
		// The numbers run 0, 1, 2, 3, then jump to 5 for the next part, so 4 is never used.
		this.tertiaryBlock.setLength(3);
		super.addComponent(this.quaternaryBlock); //4
		this.quaternaryBlock.setOptional(true);
		this.quaternaryBlock.setHeaderOffset(1);
		this.quaternaryBlock.setTag(CLASS_CONTEXT_B);
		// The comment marks position 4, but the number set here is 5.
		this.quaternaryBlock.setLength(5);
		super.addComponent(this.session); //5
		this.session.setOptional(true);
		this.session.setHeaderOffset(1);
		this.session.setTag(CLASS_CONTEXT_B);
		this.session.setLength(6);
		super.addComponent(this.alphaCounter); //6
		this.alphaCounter.setOptional(true);
		this.alphaCounter.setHeaderOffset(1);
		this.alphaCounter.setTag(CLASS_CONTEXT_B);
		this.alphaCounter.setLength(7);
		super.addComponent(this.betaCounter);  //7
		this.betaCounter.setOptional(true);
		this.betaCounter.setHeaderOffset(1);
		this.betaCounter.setTag(CLASS_CONTEXT_B);
		this.betaCounter.setLength(8);
		super.addComponent(this.gammaFlag); //8
		this.gammaFlag.setOptional(true);
		this.gammaFlag.setHeaderOffset(1);
		this.gammaFlag.setTag(CLASS_CONTEXT_B);
		this.gammaFlag.setLength(9);
	}

	public dorlato.asn1.RawNode getTertiaryBlock() {
		return this.tertiaryBlock;
	}

	public dorlato.asn1.Asn1Integer getPrimaryMeta() {
		return this.primaryMeta;
	}
}
