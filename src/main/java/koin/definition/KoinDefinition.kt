package koin.definition

import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

/**
 * 定义实例描述符
 * @property module 对应的模块
 * @property factory 对应的工厂
 */
data class KoinDefinition(val module: Module, val factory: InstanceFactory<*>)
