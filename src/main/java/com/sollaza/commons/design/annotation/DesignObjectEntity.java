package com.sollaza.commons.design.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 设计对象实体注解<br>
 * 标注设计对象的类型名、分组以及是否序列化<br>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DesignObjectEntity {
	/**
	 * 类型名<br>
	 */
	String typeName();

	/**
	 * 分组名<br>
	 */
	String groupName();

	/**
	 * 是否序列化<br>
	 */
	boolean serialize() default false;
}
