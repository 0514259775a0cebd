/*
 * Empty final class with no fields, methods or declared constructors.
 */
package coffee.fore2.fore.compose;

public final class EmptyComposeHolder {}
