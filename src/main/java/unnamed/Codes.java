/*
 * Twenty-eight int constants, ZERO through TWENTY_SEVEN, each holding the number its name spells,
 * from 0x00 to 0x1b, so code can use these values by name; interface fields are implicitly public,
 * static and final.
 */
package unnamed;

public interface Codes
{
	int ZERO = 0x00;
	int ONE = 0x01;
	int TWO = 0x02;
	int THREE = 0x03;
	int FOUR = 0x04;
	int FIVE = 0x05;
	int SIX = 0x06;
	int SEVEN = 0x07;
	int EIGHT = 0x08;
	int NINE = 0x09;
	int TEN = 0x0a;
	int ELEVEN = 0x0b;
	int TWELVE = 0x0c;
	int THIRTEEN = 0x0d;
	int FOURTEEN = 0x0e;
	int FIFTEEN = 0x0f;
	int SIXTEEN = 0x10;
	int SEVENTEEN = 0x11;
	int EIGHTEEN = 0x12;
	int NINETEEN = 0x13;
	int TWENTY = 0x14;
	int TWENTY_ONE = 0x15;
	int TWENTY_TWO = 0x16;
	int TWENTY_THREE = 0x17;
	int TWENTY_FOUR = 0x18;
	int TWENTY_FIVE = 0x19;
	int TWENTY_SIX = 0x1a;
	int TWENTY_SEVEN = 0x1b;	
}
