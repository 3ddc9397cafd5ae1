package billing;

/**
 * Marks the Play Billing logger.
 */
public interface BillingListener {
}
