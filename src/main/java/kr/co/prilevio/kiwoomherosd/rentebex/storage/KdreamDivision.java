/*
 * Holds three fixed lists of Korean display labels, for investment style, viewing grade and
 * viewing period, filled once in the constructor in a set order. The getters return the lists
 * themselves, so a caller that changes one changes it for every other user of this object.
 */
package kr.co.prilevio.kiwoomherosd.rentebex.storage;

import unnamed.ObjectList;

public class KdreamDivision
{
   public ObjectList<String>	   m_arrTujaTrend	 = new ObjectList<String>();
   public ObjectList<String>   m_arrperiod		 = new ObjectList<String>();
   public ObjectList<String>	m_arrMemberGrade     = new ObjectList<String>();
   
   public KdreamDivision()
   {
      setKdreamDivisionData();
   }
   
   /**
    * Each call appends; only the constructor calls it, so the lists hold one copy each: 4 style
    * labels, 5 grade labels and 10 period labels.
    */
   private void setKdreamDivisionData()
   {
      m_arrTujaTrend.add("투자성향 전체");
      m_arrTujaTrend.add("안전형 전체");
      m_arrTujaTrend.add("성장형 전체");
      m_arrTujaTrend.add("공격형 전체");
      
      m_arrMemberGrade.add("시청권한전체");
      m_arrMemberGrade.add("준회원");
      m_arrMemberGrade.add("공개방송");
      m_arrMemberGrade.add("회원전용");
      m_arrMemberGrade.add("우수회원");
      
      m_arrperiod.add("시청권한 전체");
      m_arrperiod.add("공개방송");
      m_arrperiod.add("가입후 1개월 이상");
      m_arrperiod.add("가입후 3개월 이상");
      m_arrperiod.add("가입후 6개월 이상");
      m_arrperiod.add("가입후 9개월 이상");
      m_arrperiod.add("가입후 12개월 이상");
      m_arrperiod.add("가입후 1년 이내");
      m_arrperiod.add("가입후 1년 이상");
      m_arrperiod.add("가입후 2년 이상");
   }
   
   public ObjectList<String> getKdreamMemberGradeList() {
      return m_arrMemberGrade;
   }
   
   public ObjectList<String> getKdreamTujatrendList() {
      return m_arrTujaTrend;
   }
   public ObjectList<String> getKdreamperiodList() {
      return m_arrperiod;
   }
}
