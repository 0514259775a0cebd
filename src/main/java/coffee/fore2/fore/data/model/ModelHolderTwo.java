/*
 * Empty final class that declares no members, state or behavior.
 */
package coffee.fore2.fore.data.model;

public final class ModelHolderTwo {
}
