/*
 * Holds a trade's price and amount as two public strings.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

public class ContractInfo {
    public String m_ContractPrice;// 체결가
    public String m_ContractAmount;
}
