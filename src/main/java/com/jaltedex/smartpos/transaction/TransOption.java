/*
 * Carries the options that steer a card transaction: forced online processing, skipping PIN
 * verification, starting again after a see-phone result, waiting for a card first, a card type and
 * a maximum wait in milliseconds. Instances are made only through the nested builder. Its build()
 * checks the wait time and then passes the builder to the private constructor, which copies every
 * builder field. After construction, the public fields and setters let any value be changed
 * without further checks.
 */
package com.jaltedex.smartpos.transaction;

public class TransOption {

    public boolean isForceOnline;
    public boolean skipPinVerification;
    public boolean isSeePhoneStartTransAgain;
    /**
     * This initializer runs before the private constructor overwrites the field with the builder's
     * value, so a built instance keeps 60_000 only if the builder was given 60_000.
     */
    public int maxWaitingMs = 60_000;
    public boolean waitCardBeforeTransaction;
    public int cardType;

    public void setWaitCardBeforeTransaction(boolean waitCardBeforeTransaction) {
        this.waitCardBeforeTransaction = waitCardBeforeTransaction;
    }

    public void setSkipPinVerification(boolean skipPinVerification) {
        this.skipPinVerification = skipPinVerification;
    }

    public void setSeePhoneStartTransAgain(boolean isSeePhoneStartTransAgain) {
        this.isSeePhoneStartTransAgain = isSeePhoneStartTransAgain;
    }

    /**
     * Assigns directly; the positive-value rule of build() is not applied here.
     */
    public void setMaxWaitingMs(int maxWaitingMs) {
        this.maxWaitingMs = maxWaitingMs;
    }

    public void setForceOnline(boolean forceOnline) {
        isForceOnline = forceOnline;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public boolean isWaitCardBeforeTransaction() {
        return waitCardBeforeTransaction;
    }

    public boolean isSkipPinVerification() {
        return skipPinVerification;
    }

    public boolean isSeePhoneStartTransAgain() {
        return isSeePhoneStartTransAgain;
    }

    public boolean isForceOnline() {
        return isForceOnline;
    }

    public int getMaxWaitingMs() {
        return maxWaitingMs;
    }

    public int getCardType() {
        return cardType;
    }

    private TransOption(TransOptionBuilder builder) {
        this.maxWaitingMs = builder.maxWaitingMs;
        this.isForceOnline = builder.isForceOnline;
        this.skipPinVerification = builder.skipPinVerification;
        this.isSeePhoneStartTransAgain = builder.isSeePhoneStartTransAgain;
        this.waitCardBeforeTransaction = builder.waitCardBeforeTransaction;
        this.cardType = builder.cardType;
    }


    public static class TransOptionBuilder {
        private boolean isForceOnline;
        private boolean skipPinVerification;
        private boolean isSeePhoneStartTransAgain;
        /**
         * Unlike the outer field, this starts at 0, so setMaxWaitingMs must be called with a
         * positive value or build() throws.
         */
        private int maxWaitingMs;
        private boolean waitCardBeforeTransaction;
        private int cardType;


        public TransOptionBuilder setWaitCardBeforeTransaction(boolean waitCardBeforeTransaction) {
            this.waitCardBeforeTransaction = waitCardBeforeTransaction;
            return this;
        }

        /**
         * Feeds isSeePhoneStartTransAgain, which the outer constructor copies under that name.
         */
        public TransOptionBuilder setSupportSeePhoneStartTransAgain(boolean supportSeePhoneStartTransAgain) {
            isSeePhoneStartTransAgain = supportSeePhoneStartTransAgain;
            return this;
        }

        public TransOptionBuilder setSkipPinVerification(boolean skipPinVerification) {
            this.skipPinVerification = skipPinVerification;
            return this;
        }

        public TransOptionBuilder setMaxWaitingMs(int maxWaitingMs) {
            this.maxWaitingMs = maxWaitingMs;
            return this;
        }

        public TransOptionBuilder setForceOnline(boolean forceOnline) {
            isForceOnline = forceOnline;
            return this;
        }

        public TransOptionBuilder setCardType(int cardType) {
            this.cardType = cardType;
            return this;
        }


        public TransOption build() {
            // Rejects zero and negative values. A builder whose maxWaitingMs was never set holds 0
            // and fails, -1 fails, and 1 passes.
            if (maxWaitingMs <= 0) {
                throw new IllegalArgumentException("maxWaitingMs should be greater than 0.");
            }
            return new TransOption(this);
        }

    }
}
