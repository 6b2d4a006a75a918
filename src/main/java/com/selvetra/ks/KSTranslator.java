/*
 * Turns raw values from certificate handling into display text in one of two languages. Callers
 * take the shared KOREAN or ENGLISH instance and call it. Neither implementing class has fields,
 * so a call's result comes only from its arguments, from strings fetched by number through
 * const_.S4, and from Asn1Util.matchPolicy. Dates are built piece by piece with padding of single
 * digits. Error codes go through fixed tables that end in a fallback text. Policy bytes are tested
 * against KSOid constants in a fixed order, and the first match picks the text.
 */
package com.selvetra.ks;

import com.stealien.const_;

/**
 * 설명: Error code, Date, Certificate Poilcy를 문자로 치환
 * KSTranslator.KOREAN, KSTranslator.ENGLISH
 */
public interface KSTranslator {
	/**
	 * Takes each date and time part as a separate int; implementations pad the parts below 10
	 * rather than validating ranges.
	 */
	public String TranslateDate(int y, int m, int d, int hh, int mm, int ss);
	/**
	 * Maps encoded policy bytes to a text; a null array is accepted and gets its own text instead
	 * of being matched.
	 */
	public String TranslatePolicy(byte[] p);
	/**
	 * Maps a numeric error code to a message; codes not listed in an implementation get that
	 * implementation's default text.
	 */
	public String TranslateKSExceptionErrorMessage(int n);
	/**
	 * Maps an error number given as a string to a message; unlisted values, null included, get a
	 * fallback text with the value appended.
	 */
	public String TranslateICRPErrorMessage(String errorNo);

	/**
	 * One shared instance per language; the classes hold no state, so every caller can use these
	 * same objects.
	 */
	public final static KSTranslator KOREAN = new KoreanTranslator();
	public final static KSTranslator ENGLISH = new EnglishTranslator();

	/**
	 * 한국어판
	 */
	static class KoreanTranslator implements KSTranslator {
		/**
		 * Prefixes a fixed string to any value below 10; for example 7 becomes that prefix
		 * followed by "7", while 12 comes back as "12" unchanged. Negative values also take the
		 * prefix because the only test is v < 10.
		 */
		private String onePadding(int v) {
			if (v < 10) {
				return const_.S4(9348) + String.valueOf(v);
			} else {
				return String.valueOf(v);
			}
		}
		@Override
		public String TranslateDate(int y, int m, int d, int hh, int mm, int ss) {
			// Order is year, month, day, hour, minute, second, with a separator string after each
			// part; the year is written as is and every other part goes through onePadding.
			StringBuilder result = new StringBuilder();
			result.append(String.valueOf(y));
			result.append(const_.S4(9349));
			result.append(onePadding(m));
			result.append(const_.S4(9350));
			result.append(onePadding(d));
			// Two separator strings follow the day before the hour is written.
			result.append(const_.S4(9351));
			result.append(const_.S4(9352));
			result.append(onePadding(hh));
			result.append(const_.S4(9353));
			result.append(onePadding(mm));
			result.append(const_.S4(9354));
			result.append(onePadding(ss));
			// A closing string is appended after the seconds as well, so the text ends with a
			// separator rather than a digit.
			result.append(const_.S4(9355));
			return result.toString();
		}

		/**
		 * Each known code string is compared with errorNo in turn, and the first equal one returns
		 * its paired message. The constant is the receiver of equals, so a null errorNo fails
		 * every comparison instead of throwing.
		 */
		@Override
		public String TranslateICRPErrorMessage(String errorNo) {
		    if (const_.S4(9356).equals(errorNo)) {
		    	return const_.S4(9357);
			} else if (const_.S4(9358).equals(errorNo)) {
				return const_.S4(9359);
			} else if (const_.S4(9360).equals(errorNo)) {
				return const_.S4(9361);
			} else if (const_.S4(9362).equals(errorNo)) {
				return const_.S4(9363);
			} else if (const_.S4(9364).equals(errorNo)) {
				return const_.S4(9365);
			} else if (const_.S4(9366).equals(errorNo)) {
				return const_.S4(9367);
			} else if (const_.S4(9368).equals(errorNo)) {
				return const_.S4(9369);
			} else if (const_.S4(9370).equals(errorNo)) {
				return const_.S4(9371);
			} else if (const_.S4(9372).equals(errorNo)) {
				return const_.S4(9373);
			} else if (const_.S4(9374).equals(errorNo)) {
				return const_.S4(9375);
			} else if (const_.S4(9376).equals(errorNo)) {
				return const_.S4(9377);
			} else if (const_.S4(9378).equals(errorNo)) {
				return const_.S4(9379);
			} else if (const_.S4(9380).equals(errorNo)) {
				return const_.S4(9381);
			} else if (const_.S4(9382).equals(errorNo)) {
				return const_.S4(9383);
			} else if (const_.S4(9384).equals(errorNo)) {
				return const_.S4(9385);
			} else if (const_.S4(9386).equals(errorNo)) {
				return const_.S4(9387);
			} else if (const_.S4(9388).equals(errorNo)) {
				return const_.S4(9389);
			} else if (const_.S4(9390).equals(errorNo)) {
				return const_.S4(9391);
			} else if (const_.S4(9392).equals(errorNo)) {
				return const_.S4(9393);
			} else if (const_.S4(9394).equals(errorNo)) {
				return const_.S4(9395);
			} else {
				// Fallback for unmatched codes: a fixed prefix followed by the raw value; a null
				// errorNo is appended as the text null by string concatenation.
				return const_.S4(9396) + errorNo;
			}
		}

		/**
		 * Switch over the fixed error codes, grouped in blocks by range, each returning its own
		 * message; any other value, positive ones included, leaves the switch and reaches the
		 * default text below.
		 */
		public String TranslateKSExceptionErrorMessage(int n) {
			switch (n) {
				case -3602: return const_.S4(9427);
				case -2000: return const_.S4(9426);
				case -1201: return const_.S4(9425);
				case -1102: return const_.S4(9424);
				case -1101: return const_.S4(9423);

				case -3008: return const_.S4(9405);
				case -3007: return const_.S4(9404);
				case -3006: return const_.S4(9403);
				case -3005: return const_.S4(9402);
				case -3004: return const_.S4(9401);
				case -3003: return const_.S4(9400);
				case -3002: return const_.S4(9399);
				case -3001: return const_.S4(9398);

				// This block covers -1501 through -1509, a wider run than the English table
				// handles.
				case -1509: return const_.S4(9414);
				case -1508: return const_.S4(9413);
				case -1507: return const_.S4(9412);
				case -1506: return const_.S4(9411);
				case -1505: return const_.S4(9410);
				case -1504: return const_.S4(9409);
				case -1503: return const_.S4(9408);
				case -1502: return const_.S4(9407);
				case -1501: return const_.S4(9406);

				case -1007: return const_.S4(9422);
				case -1006: return const_.S4(9421);
				case -1005: return const_.S4(9420);
				case -1004: return const_.S4(9419);
				case -1003: return const_.S4(9418);
				case -1002: return const_.S4(9417);
				case -1001: return const_.S4(9416);
				case -1000: return const_.S4(9415);
			}
			// Default for any code not listed above.
			return const_.S4(9397);
		}

		/**
		 * Each branch tests the bytes against one KSOid policy constant with Asn1Util.matchPolicy,
		 * where a result of 0 counts as a match. The chain runs top to bottom and the first match
		 * decides the text, so reordering branches can change results if more than one constant
		 * can match the same bytes. Many constants share a text, so a returned string does not
		 * tell which policy matched.
		 */
		public String TranslatePolicy(byte[] policy)
		{
			// Null is handled here, before any call to matchPolicy.
			if (policy == null) {
				return const_.S4(9428);
			}
			if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyYessignPersonal)) {
				return new String(const_.S4(9429));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyYessignBankInsur)) {
				return new String(const_.S4(9430));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyYessignLimitedUsage)) {
				return new String(const_.S4(9431));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyYessignCreditCard)) {
				return new String(const_.S4(9432));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyDalroniaSpecialPerson)) {
				return new String(const_.S4(9433));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyDalroniaPubPerson)) {
				// Same text as the first branch; several later branches also reuse strings
				// returned earlier in the chain.
				return new String(const_.S4(9429));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyDalroniaPubBiz)) {
				return new String(const_.S4(9434));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyDalroniaBankInsur)) {
				return new String(const_.S4(9435));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyDalroniaCreditCard)) {
				return new String(const_.S4(9432));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyDalroniaSilverPerson)) {
				return new String(const_.S4(9436));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyZenvetiaPubBiz)) {
				return new String(const_.S4(9434));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyZenvetiaPubPerson)) {
				return new String(const_.S4(9429));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyZenvetiaBankPerson)) {
				return new String(const_.S4(9430));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyZenvetiaBankLow)){
				return new String(const_.S4(9437));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyZenvetiaCreditCard)){
				return new String(const_.S4(9432));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyCrossCertPubPerson)) {
				return new String(const_.S4(9429));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyCrossCertPubBiz)) {
				return new String(const_.S4(9438));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyCrossCertPubServer)) {
				return new String(const_.S4(9439));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyCrossCertLimitedBank)) {
				return new String(const_.S4(9440));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyCrossCertLimitedStock)) {
				return new String(const_.S4(9441));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyCrossCertLimitedClaim)) {
				return new String(const_.S4(9442));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyCrossCertLimitedPerson)) {
				return new String(const_.S4(9443));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyCrossCertLimitedBiz)) {
				return new String(const_.S4(9444));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignPubPerson)) {
				return new String(const_.S4(9429));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignPubBiz)) {
				return new String(const_.S4(9438));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignPubServer)) {
				return new String(const_.S4(9439));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignLimitedBank)) {
				return new String(const_.S4(9440));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignLimitedStock)) {
				return new String(const_.S4(9441));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignLimitedCreditCard)) {
				return new String(const_.S4(9445));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignLimitedTradePerson)) {
				return new String(const_.S4(9446));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignLimitedTradeBiz)) {
				return new String(const_.S4(9447));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignLimitedTradeServer)) {
				return new String(const_.S4(9448));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignSpecialPerson)) {
				return new String(const_.S4(9449));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignSpecialBiz)) {
				return new String(const_.S4(9450));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignSpecialServer)) {
				return new String(const_.S4(9451));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyGpki)) {
				return new String(const_.S4(9452));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyYessignBankBiz)) {
				return new String(const_.S4(9437));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyInipassPubPerson)) {
				return new String(const_.S4(9429));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyInipassPubBiz)) {
				return new String(const_.S4(9438));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyInipassLimitedPerson)) {
				return new String(const_.S4(9443));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyInipassLimitedBiz)) {
				return new String(const_.S4(9444));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyInipassLimitedTax)) {
				return new String(const_.S4(9453));
			}
			// Reached only when none of the constants above matched.
			return new String(const_.S4(9454));
		}
	}

	/**
	 * 영문판
	 */
	static class EnglishTranslator implements KSTranslator {
		/**
		 * Same padding rule as the Korean version, but with its own prefix string.
		 */
		private String onePadding(int v) {
			if (v < 10) {
				return const_.S4(9238) + String.valueOf(v);
			} else {
				return String.valueOf(v);
			}
		}
		/**
		 * Written as day, month name, year, then hour, minute and second; only the day and time
		 * parts are padded, and the month is looked up by number instead.
		 */
		@Override
		public String TranslateDate(int y, int m, int d, int hh, int mm, int ss) {
			StringBuilder result = new StringBuilder();
	        // Index 0 holds an empty string so months 1 to 12 index their names directly; the
	        // array is rebuilt on every call.
	        String[] monthStrings = new String[] {"", 
	            const_.S4(9239), const_.S4(9240), const_.S4(9241), const_.S4(9242), 
	            const_.S4(9243), const_.S4(9244), const_.S4(9245), const_.S4(9246), 
	            const_.S4(9247), const_.S4(9248), const_.S4(9249),const_.S4(9250)};
	        result.append(onePadding(d));
	        result.append(const_.S4(9251));
	        // For a non-negative m the remainder keeps the index in 0 to 12: m=13 gives index 0,
	        // the empty entry, and m=14 gives 1. A negative m leaves a negative remainder, and the
	        // array access throws ArrayIndexOutOfBoundsException.
	        result.append(monthStrings[m % 13]);
	        result.append(const_.S4(9252));
	        result.append(String.valueOf(y));
	        // The separator used after the day is reused after the year, and one other separator
	        // sits between each pair of time fields.
	        result.append(const_.S4(9251));
	        result.append(onePadding(hh));
	        result.append(const_.S4(9253));
	        result.append(onePadding(mm));
	        result.append(const_.S4(9253));
	        // Nothing is appended after the seconds here, unlike the Korean form, which adds a
	        // closing string.
	        result.append(onePadding(ss));
			return result.toString();
		}

		/**
		 * Same chain shape as the Korean version: the constant is the receiver of equals, the
		 * first equal code wins, and unmatched or null input reaches the fallback.
		 */
		@Override
		public String TranslateICRPErrorMessage(String errorNo) {
			if (const_.S4(9254).equals(errorNo)) {
				return const_.S4(9255);
			} else if (const_.S4(9256).equals(errorNo)) {
				return const_.S4(9257);
			} else if (const_.S4(9258).equals(errorNo)) {
				return const_.S4(9259);
			} else if (const_.S4(9260).equals(errorNo)) {
				return const_.S4(9261);
			} else if (const_.S4(9262).equals(errorNo)) {
				return const_.S4(9263);
			} else if (const_.S4(9264).equals(errorNo)) {
				return const_.S4(9265);
			} else if (const_.S4(9266).equals(errorNo)) {
				return const_.S4(9267);
			} else if (const_.S4(9268).equals(errorNo)) {
				return const_.S4(9269);
			} else if  (const_.S4(9270).equals(errorNo)) {
				return const_.S4(9271);
			} else if (const_.S4(9272).equals(errorNo)) {
				return const_.S4(9273);
			} else if (const_.S4(9274).equals(errorNo)) {
				return const_.S4(9275);
			} else if (const_.S4(9276).equals(errorNo)) {
				return const_.S4(9277);
			} else if (const_.S4(9278).equals(errorNo)) {
				return const_.S4(9279);
			} else if (const_.S4(9280).equals(errorNo)) {
				return const_.S4(9281);
			} else if (const_.S4(9282).equals(errorNo)) {
				return const_.S4(9283);
			} else if (const_.S4(9284).equals(errorNo)) {
				return const_.S4(9285);
			} else if  (const_.S4(9286).equals(errorNo)) {
				return const_.S4(9287);
			} else if (const_.S4(9288).equals(errorNo)) {
				return const_.S4(9289);
			} else if (const_.S4(9290).equals(errorNo)) {
				return const_.S4(9291);
			} else if (const_.S4(9292).equals(errorNo)) {
				return const_.S4(9293);
			} else {
				// Fallback prefix with the raw value appended, so an unknown code still appears in
				// the message.
				return const_.S4(9294) + errorNo;
			}
		}

		@Override
		public String TranslateKSExceptionErrorMessage(int n) {
			// Same code blocks as the Korean table, with English strings; unlisted values fall
			// through to the default after the switch.
			switch (n) {
				case -3602: return const_.S4(9321);
				case -2000: return const_.S4(9320);
				case -1201: return const_.S4(9319);
				case -1102: return const_.S4(9318);
				case -1101: return const_.S4(9317);

				case -3008: return const_.S4(9303);
				case -3007: return const_.S4(9302);
				case -3006: return const_.S4(9301);
				case -3005: return const_.S4(9300);
				case -3004: return const_.S4(9299);
				case -3003: return const_.S4(9298);
				case -3002: return const_.S4(9297);
				case -3001: return const_.S4(9296);

				// Only -1501 to -1505 are listed in this block, so -1506 through -1509 reach the
				// default text in this translator.
				case -1505: return const_.S4(9308);
				case -1504: return const_.S4(9307);
				case -1503: return const_.S4(9306);
				case -1502: return const_.S4(9305);
				case -1501: return const_.S4(9304);

				case -1007: return const_.S4(9316);
				case -1006: return const_.S4(9315);
				case -1005: return const_.S4(9314);
				case -1004: return const_.S4(9313);
				case -1003: return const_.S4(9312);
				case -1002: return const_.S4(9311);
				case -1001: return const_.S4(9310);
				case -1000: return const_.S4(9309);
			}
			// Default for any code not listed above.
			return const_.S4(9295);
		}

		/**
		 * Same matching rules as the Korean version: null is answered first, then the constants
		 * are tried in order and the first result of 0 wins. The order differs, though: one
		 * constant that the Korean chain tests near its end is tested third here.
		 */
		@Override
		public String TranslatePolicy(byte[] policy) {
			// Null returns its own text, so matchPolicy is never handed a null array.
			if (policy == null) {
				return const_.S4(9322);
			}
			if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyYessignPersonal)) {
				return new String(const_.S4(9323));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyYessignBankInsur)) {
				return new String(const_.S4(9324));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyYessignBankBiz)) {
				return new String(const_.S4(9325));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyYessignLimitedUsage)) {
				return new String(const_.S4(9326));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyYessignCreditCard)) {
				return new String(const_.S4(9327));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyDalroniaSpecialPerson)) {
				return new String(const_.S4(9328));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyDalroniaPubPerson)) {
				// Several constants from different groups return this same text, just as in the
				// Korean chain.
				return new String(const_.S4(9323));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyDalroniaPubBiz)) {
				return new String(const_.S4(9329));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyDalroniaBankInsur)) {
				return new String(const_.S4(9330));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyDalroniaCreditCard)) {
				return new String(const_.S4(9327));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyDalroniaSilverPerson)) {
				return new String(const_.S4(9331));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyZenvetiaPubBiz)) {
				return new String(const_.S4(9329));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyZenvetiaPubPerson)) {
				return new String(const_.S4(9323));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyZenvetiaBankPerson)) {
				return new String(const_.S4(9324));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyZenvetiaBankLow)){
				return new String(const_.S4(9325));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyZenvetiaCreditCard)){
				return new String(const_.S4(9327));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyCrossCertPubPerson)) {
				return new String(const_.S4(9323));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyCrossCertPubBiz)) {
				return new String(const_.S4(9329));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyCrossCertPubServer)) {
				return new String(const_.S4(9332));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyCrossCertLimitedBank)) {
				return new String(const_.S4(9333));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyCrossCertLimitedStock)) {
				return new String(const_.S4(9334));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyCrossCertLimitedClaim)) {
				return new String(const_.S4(9335));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyCrossCertLimitedPerson)) {
				return new String(const_.S4(9336));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyCrossCertLimitedBiz)) {
				return new String(const_.S4(9337));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignPubPerson)) {
				return new String(const_.S4(9323));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignPubBiz)) {
				return new String(const_.S4(9329));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignPubServer)) {
				return new String(const_.S4(9332));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignLimitedBank)) {
				return new String(const_.S4(9333));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignLimitedStock)) {
				return new String(const_.S4(9334));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignLimitedCreditCard)) {
				return new String(const_.S4(9338));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignLimitedTradePerson)) {
				return new String(const_.S4(9339));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignLimitedTradeBiz)) {
				return new String(const_.S4(9340));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignLimitedTradeServer)) {
				return new String(const_.S4(9341));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignSpecialPerson)) {
				return new String(const_.S4(9342));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignSpecialBiz)) {
				return new String(const_.S4(9343));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyTradeSignSpecialServer)) {
				return new String(const_.S4(9344));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyGpki)) {
				return new String(const_.S4(9345));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyInipassPubPerson)) {
				return new String(const_.S4(9323));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyInipassPubBiz)) {
				return new String(const_.S4(9329));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyInipassLimitedPerson)) {
				return new String(const_.S4(9336));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyInipassLimitedBiz)) {
				return new String(const_.S4(9329));
			} else if (0 == Asn1Util.matchPolicy(policy, KSOid.PolicyInipassLimitedTax)) {
				return new String(const_.S4(9346));
			}
			// Reached only when none of the constants above matched.
			return new String(const_.S4(9347));
		}
	}
}
