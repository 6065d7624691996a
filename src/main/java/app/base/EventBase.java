/*
 * Abstract subclass of AppHelper that declares no members of its own.
 */
package app.base;

import app.math.AppHelper;

public abstract class EventBase extends AppHelper {}
