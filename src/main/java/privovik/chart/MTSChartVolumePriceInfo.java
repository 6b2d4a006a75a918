/*
 * Builds a volume-by-price histogram over a price range split into equal buckets. The calls must
 * come in order: SetCount allocates the buckets, InitPrice fixes the range and clears them,
 * AddVolume adds volume at each price, and SetPercent turns the totals into fractions and finds
 * the busiest bucket. While no buckets exist, InitPrice, AddVolume and SetPercent return at once.
 */
package privovik.chart;

public class MTSChartVolumePriceInfo
{
    public ChartVolumePriceData[] m_pData;
    public int      m_nCount;
    public int      m_nMaxVolumePriceIndex;
    public long     m_lVolumeTotal;
    public int		m_nHighestPrice, m_nLowestPrice;
    public int      m_nCurrentPriceIndex;
    public float    m_fUnit;

    public MTSChartVolumePriceInfo()
    {
        m_pData = null;
        m_nCount = 0;
    }

    public void AddVolume(int nPrice, int nVolume, int nLowestPrice)
    {
        if (m_pData == null)	return;

        int idx = 0;
        if (nPrice < m_nLowestPrice)
        {
            // Below the stored low, the offset is measured from the caller's nLowestPrice instead;
            // an index past the top goes to the last bucket.
            idx = (int)((nPrice - nLowestPrice) / m_fUnit);
            if (idx < m_nCount)
            {
                // A price exactly on a bucket's lower edge counts in the bucket below it: with low
                // 1000 and unit 10, price 1020 gives index 2, whose fPriceMin is 1020, so the
                // index becomes 1.
                if (idx > 0 && nPrice == m_pData[idx].fPriceMin)
                    idx--;
            }
            else
            {
                idx = m_nCount - 1;
            }
        }
        else if (m_nHighestPrice > m_nLowestPrice)
        {
            idx = (int)((nPrice - m_nLowestPrice) / m_fUnit);
            if (idx < m_nCount)
            {
                if (idx > 0 && nPrice == m_pData[idx].fPriceMin)
                    idx--;
            }
            else
            {
                idx = m_nCount - 1;
            }
        }

        // When the price is not below the stored low and the range is flat, neither branch runs,
        // so idx stays 0.
        m_pData[idx].lVolume += nVolume;
        m_lVolumeTotal += nVolume;
    }

    public void InitPrice(int nHighestPrice, int nLowestPrice, int nCurPrice)
    {
        if (m_pData == null)	return;

        m_nHighestPrice = nHighestPrice;
        m_nLowestPrice = nLowestPrice;
        if (m_nHighestPrice > m_nLowestPrice)
        {
            // With high 1100, low 1000 and 10 buckets, the unit is 10.0; a current price of 1055
            // gives index 5, and 1100 gives 10, which is cut to 9.
            m_fUnit = (float)(m_nHighestPrice - m_nLowestPrice) / m_nCount;

            m_nCurrentPriceIndex = (int)((nCurPrice - m_nLowestPrice) / m_fUnit);
            if (m_nCurrentPriceIndex >= m_nCount)
                m_nCurrentPriceIndex = m_nCount - 1;
        }
        else
        {
            m_fUnit = 0;
            m_nCurrentPriceIndex = 0;
        }

        m_lVolumeTotal = 0;
        m_nMaxVolumePriceIndex = 0;
        for (int i=0; i<m_nCount; i++)
        {
            // Each bucket starts where the previous one ended, so the buckets cover the range with
            // no gaps; with a zero unit, every bucket shrinks to the low price.
            m_pData[i].fPriceMin = (i > 0) ? (m_pData[i - 1].fPriceMax) : m_nLowestPrice;
            m_pData[i].fPriceMax = m_pData[i].fPriceMin + m_fUnit;
            m_pData[i].lVolume = 0;
            m_pData[i].fPercent = 0;
        }
    }

    public boolean IsValid()
    {
        return  m_pData != null &&
                m_nHighestPrice > m_nLowestPrice;
    }

    public void SetCount(int nCount)
    {
        // Counts above 20 become 20, and any count below 2 means no buckets at all.
        if (nCount > 20)
            nCount = 20;
        else if (nCount < 2)
            nCount = 0;

        // An unchanged count keeps the existing buckets and their contents.
        if (m_nCount == nCount)	return;

        if (m_pData != null)
            m_pData = null;

        m_nCount = nCount;

        if (nCount > 0)
        {
            m_pData = new ChartVolumePriceData[nCount];
            for (int i=0; i<nCount; i++)
                m_pData[i] = new ChartVolumePriceData();
        }
    }

    public void SetPercent()
    {
        if (m_pData == null)	return;

        int nMaxVolumePriceIndex = 0;
        // With zero total volume, the fractions keep their previous values and the busiest index
        // resets to 0.
        if (m_lVolumeTotal > 0)
        {
            for (int i=0; i<m_nCount; i++)
            {
                // The strict comparison keeps the lowest-priced bucket when volumes tie.
                if ( m_pData[i].lVolume > m_pData[nMaxVolumePriceIndex].lVolume)
                    nMaxVolumePriceIndex = i;
                // The fraction runs from 0 to 1 rather than 0 to 100: 30 out of 120 gives 0.25.
                m_pData[i].fPercent = (float)((double)m_pData[i].lVolume / (double)m_lVolumeTotal);
            }
        }
        m_nMaxVolumePriceIndex = nMaxVolumePriceIndex;
    }
}
