package dorlato.codec;

import com.stealien.StringTable;

/**
 * Twenty-four children in fixed order, each with tag byte 0x80 and setLength equal to its
 * position, from 0 to 23.
 */
public class Registry extends dorlato.asn1.SequenceNode {
	/**
	 * Several slots share a type, for example AlarmRequest at positions 0, 2, 7, 9 and 13, so only
	 * the setLength number tells them apart.
	 */
	private AlarmRequest slot01 = new AlarmRequest(StringTable.S1(942));
	private MultiPacket slot02 = new MultiPacket(StringTable.S1(943));
	private AlarmRequest slot03 = new AlarmRequest(StringTable.S1(944));
	private MultiPacket slot04 = new MultiPacket(StringTable.S1(945));
	private dorlato.cert.structs.CertificateBody slot05 = new dorlato.cert.structs.CertificateBody(StringTable.S1(946));
	private OptionRequest slot06 = new OptionRequest(StringTable.S1(947));
	private PingRequest slot07 = new PingRequest(StringTable.S1(948));
	private AlarmRequest slot08 = new AlarmRequest(StringTable.S1(949));
	private MultiPacket slot09 = new MultiPacket(StringTable.S1(950));
	private AlarmRequest slot10 = new AlarmRequest(StringTable.S1(951));
	/**
	 * An Envelope appears here as one child, so its own nested parts are encoded inside this slot.
	 */
	private Envelope slot11 = new Envelope(StringTable.S1(952));
	private DataRequest slot12 = new DataRequest(StringTable.S1(953));
	private Bucket slot13 = new Bucket(StringTable.S1(954));
	private AlarmRequest slot14 = new AlarmRequest(StringTable.S1(955));
	private MultiPacket slot15 = new MultiPacket(StringTable.S1(956));
	private Cluster slot16 = new Cluster(StringTable.S1(957));
	private dorlato.asn12.Certificate2 slot17 = new dorlato.asn12.Certificate2(StringTable.S1(958));
	private DeviceInfoPacket slot18 = new DeviceInfoPacket(StringTable.S1(959));
	private KeyRequest slot19 = new KeyRequest(StringTable.S1(960));
	private TbsSequenceSet slot20 = new TbsSequenceSet(StringTable.S1(961));
	private RegistryRecord slot21 = new RegistryRecord(StringTable.S1(962));
	private Gauge slot22 = new Gauge(StringTable.S1(963));
	private Gauge slot23 = new Gauge(StringTable.S1(964));
	private ControlRecord slot24 = new ControlRecord(StringTable.S1(965));

	public Registry(String name) {
		super(name);
		this.initSlots();
	}


	/**
	 * Unlike the Asn1Sequence classes, this one has no encode override and builds its children
	 * only once, in the constructor.
	 */
	protected void initSlots() {
		// Every slot follows the same pattern: add the child, set header offset 1, tag 0x80, then
		// the position as the setLength number.
		super.addChild(this.slot01); //0
		this.slot01.setHeaderOffset(1);
		this.slot01.setTag(CLASS_CONTEXT_B);
		this.slot01.setLength(0);
		super.addChild(this.slot02); //1
		this.slot02.setHeaderOffset(1);
		this.slot02.setTag(CLASS_CONTEXT_B);
		this.slot02.setLength(1);
		super.addChild(this.slot03); //2
		this.slot03.setHeaderOffset(1);
		this.slot03.setTag(CLASS_CONTEXT_B);
		this.slot03.setLength(2);
		super.addChild(this.slot04); //3
		this.slot04.setHeaderOffset(1);
		this.slot04.setTag(CLASS_CONTEXT_B);
		this.slot04.setLength(3);
		super.addChild(this.slot05); //4
		this.slot05.setHeaderOffset(1);
		this.slot05.setTag(CLASS_CONTEXT_B);
		this.slot05.setLength(4);
		super.addChild(this.slot06); //5
		this.slot06.setHeaderOffset(1);
		this.slot06.setTag(CLASS_CONTEXT_B);
		this.slot06.setLength(5);
		super.addChild(this.slot07); //6
		this.slot07.setHeaderOffset(1);
		this.slot07.setTag(CLASS_CONTEXT_B);
		this.slot07.setLength(6);
		super.addChild(this.slot08); //7
		this.slot08.setHeaderOffset(1);
		this.slot08.setTag(CLASS_CONTEXT_B);
		this.slot08.setLength(7);
		super.addChild(this.slot09); //8
		this.slot09.setHeaderOffset(1);
		this.slot09.setTag(CLASS_CONTEXT_B);
		this.slot09.setLength(8);
		super.addChild(this.slot10); //9
		this.slot10.setHeaderOffset(1);
		this.slot10.setTag(CLASS_CONTEXT_B);
		this.slot10.setLength(9);
		super.addChild(this.slot11); //10
		this.slot11.setHeaderOffset(1);
		this.slot11.setTag(CLASS_CONTEXT_B);
		// Slot 11 follows the rule that the setLength number equals the position, here 10.
		this.slot11.setLength(10);
		super.addChild(this.slot12); //11
		this.slot12.setHeaderOffset(1);
		this.slot12.setTag(CLASS_CONTEXT_B);
		this.slot12.setLength(11);
		super.addChild(this.slot13); //12
		this.slot13.setHeaderOffset(1);
		this.slot13.setTag(CLASS_CONTEXT_B);
		this.slot13.setLength(12);
		super.addChild(this.slot14); //13
		this.slot14.setHeaderOffset(1);
		this.slot14.setTag(CLASS_CONTEXT_B);
		this.slot14.setLength(13);
		super.addChild(this.slot15); //14
		this.slot15.setHeaderOffset(1);
		this.slot15.setTag(CLASS_CONTEXT_B);
		this.slot15.setLength(14);
		super.addChild(this.slot16); //15
		this.slot16.setHeaderOffset(1);
		this.slot16.setTag(CLASS_CONTEXT_B);
		this.slot16.setLength(15);
		super.addChild(this.slot17); //16
		this.slot17.setHeaderOffset(1);
		this.slot17.setTag(CLASS_CONTEXT_B);
		this.slot17.setLength(16);
		super.addChild(this.slot18); //17
		this.slot18.setHeaderOffset(1);
		this.slot18.setTag(CLASS_CONTEXT_B);
		this.slot18.setLength(17);
		super.addChild(this.slot19); //18
		this.slot19.setHeaderOffset(1);
		this.slot19.setTag(CLASS_CONTEXT_B);
		this.slot19.setLength(18);
		super.addChild(this.slot20); //19
		this.slot20.setHeaderOffset(1);
		this.slot20.setTag(CLASS_CONTEXT_B);
		this.slot20.setLength(19);
		super.addChild(this.slot21); //20
		this.slot21.setHeaderOffset(1);
		this.slot21.setTag(CLASS_CONTEXT_B);
		this.slot21.setLength(20);
		super.addChild(this.slot22); //21
		this.slot22.setHeaderOffset(1);
		this.slot22.setTag(CLASS_CONTEXT_B);
		this.slot22.setLength(21);
		super.addChild(this.slot23); //22
		this.slot23.setHeaderOffset(1);
		this.slot23.setTag(CLASS_CONTEXT_B);
		this.slot23.setLength(22);
		super.addChild(this.slot24); //23
		this.slot24.setHeaderOffset(1);
		this.slot24.setTag(CLASS_CONTEXT_B);
		// The last slot is at position 23, so a new slot added after it would take 24.
		this.slot24.setLength(23);
	}
}
