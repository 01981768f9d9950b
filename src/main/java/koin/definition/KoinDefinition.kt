package koin.definition

import di.b_2
import gg.a_2

/**
 * 定义实例描述符
 * @property module 对应的模块
 * @property factory 对应的工厂
 */
data class KoinDefinition(val module: a_2, val factory: b_2)
