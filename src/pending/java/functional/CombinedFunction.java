/*
 * Joins AccountItem and BaseFunction into one type and adds no members.
 */
package functional;

import base.BaseFunction;

public interface CombinedFunction extends AccountItem, BaseFunction {}
