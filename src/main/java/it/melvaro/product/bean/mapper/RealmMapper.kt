package it.melvaro.product.bean.mapper

/**
 * The mapper BaseRepository obtains with Mappers.getMapper(RealmMapper::class.java), which
 * instantiates RealmMapperImpl.
 */
interface RealmMapper : IRealmMapper
