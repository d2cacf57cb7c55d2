package com.torvarel.messageflowservice.component.subscription.data;

/**
 * Passed to GenericsUtils with the callback's class; it carries no fields.
 */
public class ClassTypeEntity {
}
