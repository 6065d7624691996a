package app.types;

import k5.c_2;

/**
 * Built once when the class loads and shared by every user.
 */
public abstract class ClassIds {
    public static final c_2 javaClassId = new c_2("java.lang.Class");
}
