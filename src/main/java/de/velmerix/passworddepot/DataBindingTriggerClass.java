/*
 * Empty public class that has no members and is not referenced by the mapper.
 */
package de.velmerix.passworddepot;

public class DataBindingTriggerClass {
}
