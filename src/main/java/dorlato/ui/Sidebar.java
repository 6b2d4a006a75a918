package dorlato.ui;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;

import com.stealien.const_;

/**
 * Sidebar ::= SEQUENCE{ text INTEGER, 
 * 						sidebarNode Container, 
 * 						panel Slider, 
 * 						spinnerNode Status OPTIONAL
 * }
 */
public class Sidebar extends Asn1Sequence {

	/**
	 * Holds the text
	 */
	private Asn1Integer text = new Asn1Integer(const_.S1(514));

	/**
	 * Holds sidebarNode
	 */
	private Container sidebarNode = new Container(const_.S1(515));

	/**
	 * Holds panel
	 */
	private Slider panel = new Slider(const_.S1(516));

	/**
	 * Holds spinnerNode
	 */
	private Status spinnerNode = new Status(const_.S1(517));

	/**
	 * @param s
	 *            String
	 */
	public Sidebar(String s) {
		// Registers the four children at construction.
		super(s);
		initialize();
	}

	/**
	 * @param sidebarNode
	 *            Container
	 */
	public void setSidebarNode(Container sidebarNode) {
		this.sidebarNode = sidebarNode;
	}

	/**
	 * @param spinnerNode
	 *            Status
	 */
	public void setSpinnerNode(Status spinnerNode) {
		this.spinnerNode = spinnerNode;
	}

	/**
	 * @param panel
	 *            Slider
	 */
	public void setPanel(Slider panel) {
		this.panel = panel;
	}

	/**
	 * the encode routine overrides the default by re-adding the components before encoding them
	 * 
	 * @return byte[]
	 */
	@Override
	public byte[] encode() {
		// Re-adds components so replacements via setters are encoded.
		super.clearComponents();
		initialize();
		return super.encode();
	}

	/**
	 * @param text
	 *            Asn1Integer
	 */
	public void setText(Asn1Integer text) {
		this.text = text;
	}

	/**
	 * @return Container
	 */
	public Container getSidebarNode() {

		return sidebarNode;
	}

	/**
	 * @return Status
	 */
	public Status getSpinnerNode() {
		return spinnerNode;
	}

	/**
	 * @return Slider
	 */
	public Slider getPanel() {
		return panel;
	}

	/**
	 * adds the Asn1Objects here...
	 */
	protected void initialize() {
		// Wire order: text, sidebarNode, panel, then the optional spinnerNode.
		super.addComponent(text);
		super.addComponent(sidebarNode);
		super.addComponent(panel);
		super.addComponent(spinnerNode);
		// spinnerNode is optional with context tag number 1; no child here uses number 0.
		spinnerNode.setOptional(true);
		spinnerNode.setHeaderOffset(1);
		spinnerNode.setTag(CLASS_CONTEXT_B);
		spinnerNode.setLength(1);
	}

	/**
	 * @return Asn1Integer
	 */
	public Asn1Integer getText() {

		return text;
	}
}
