/*
 * Stand-in for Realm's base class of model objects (see Realm.java).
 */
package io.realm;

/**
 * Empty here, unlike Realm's class, which has methods such as isValid.
 */
public abstract class RealmObject {
}
