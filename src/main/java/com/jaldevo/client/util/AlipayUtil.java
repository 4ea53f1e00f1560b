package com.jaldevo.client.util;

/**
 * Reads what the Alipay SDK hands back from a payment.
 */
public class AlipayUtil {

    /**
     * The result string of PayTask.pay, in the form
     * {@code resultStatus={9000};memo={...};result={...}}. A status of "9000" means paid, "8000"
     * means the payment is still being confirmed; any other status means it failed.
     */
    public static class PayResult {

        private String resultStatus;
        private String result;

        public PayResult(String rawResult) {
            if (rawResult == null) {
                return;
            }
            // Split only before a known key, since a value may hold ';' itself; the memo is not read.
            for (String part : rawResult.split(";(?=(resultStatus|result|memo)=)")) {
                int equals = part.indexOf('=');
                if (equals < 0) {
                    continue;
                }
                String key = part.substring(0, equals).trim();
                String value = unwrap(part.substring(equals + 1).trim());
                if ("resultStatus".equals(key)) {
                    resultStatus = value;
                } else if ("result".equals(key)) {
                    result = value;
                }
            }
        }

        private static String unwrap(String value) {
            if (value.startsWith("{") && value.endsWith("}")) {
                return value.substring(1, value.length() - 1);
            }
            return value;
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getResult() {
            return result;
        }
    }
}
