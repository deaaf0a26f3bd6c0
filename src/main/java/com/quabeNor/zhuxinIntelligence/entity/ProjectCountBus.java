/*
 * Declares a class with no fields, methods or annotations.
 */
package com.quabeNor.zhuxinIntelligence.entity;

public class ProjectCountBus {
}
