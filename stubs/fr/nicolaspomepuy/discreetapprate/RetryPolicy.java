// Stand-in for discreetapprate's RetryPolicy: how the reminder's interval grows after each retry.
package fr.nicolaspomepuy.discreetapprate;

public enum RetryPolicy {
    EXPONENTIAL
}
