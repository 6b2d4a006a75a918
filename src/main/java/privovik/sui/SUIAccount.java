package privovik.sui;

/**
 * The account a replace order is made for; WingPacketManager.makeWingForJoomoonReplace takes it
 * and reads nothing from it.
 */
public class SUIAccount {
}
