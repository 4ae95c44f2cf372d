package com.example.birthdaymanager;

/**
 * Empty marker class with no members; nothing reads or constructs it.
 */
public final class BirthdayManagerApp_ComponentTreeDeps {
}
