package it.melvaro.product.bean.mapper

/**
 * The mapper BaseRepository obtains with Mappers.getMapper(NetworkMapper::class.java), which
 * instantiates NetworkMapperImpl.
 */
interface NetworkMapper : INetworkMapper
