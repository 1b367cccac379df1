/*
 * Holds one static instance that Spring fills with the ApplicationContext, so code outside bean
 * wiring can look beans up by name. Spring must call setApplicationContext before any getBean
 * call.
 */
package com.sollaza.commons.context;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Spring上下文持有者<br>
 * 在Spring配置中以factory-method="instance"声明，由Spring传入ApplicationContext<br>
 * 使任意位置都可以按名称取得配置的bean<br>
 *
 */
public class ContextHolder implements ApplicationContextAware {
	private static ContextHolder singleton = new ContextHolder();
	private ApplicationContext applicationContext;

	public static ContextHolder instance() {
		return singleton;
	}

	private ContextHolder() {
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	/**
	 * 按名称获取bean<br>
	 * @param name bean名称
	 * @return bean
	 */
	public Object getBean(String name) {
		// Until setApplicationContext has run the field is null, so this call throws
		// NullPointerException.
		return this.applicationContext.getBean(name);
	}

}
