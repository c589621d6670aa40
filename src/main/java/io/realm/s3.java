/*
 * Maps a NotificationsRealmBean, with a string uuid and a list of NotificationItem links, onto a
 * Realm table row through a proxy subclass. Instance getters and setters read and write the row
 * through the ProxyState built in a() and the column keys in NotificationsRealmBeanColumnInfo, and
 * list reads are cached in listCache. The static copyOrUpdate, copy and update methods turn a
 * source object into a managed proxy. insert, insertList and insertOrUpdate write rows directly
 * and return row keys. All of them share a caller-supplied cache map so each source object is
 * written once, and list items go to the matching q3 methods.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import it.melvaro.product.bean.db.NotificationItem;
import it.melvaro.product.bean.db.NotificationsRealmBean;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("all")
public class s3 extends NotificationsRealmBean
    implements RealmObjectProxy, t3 {

    /**
     * Holds the column keys for the two stored fields plus maxColumnIndex, resolved from the
     * schema for "NotificationsRealmBean", so accessors and static writers use keys instead of
     * names.
     */
    static final class NotificationsRealmBeanColumnInfo extends ColumnInfo {
        long uuidIndex;
        long listIndex;
        long maxColumnIndex;

        NotificationsRealmBeanColumnInfo(OsSchemaInfo schemaInfo) {
            // The 2 matches the two fields, uuid and list, registered just below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("NotificationsRealmBean");
            this.uuidIndex = a("uuid", "uuid", objectSchemaInfo);
            this.listIndex = a("list", "list", objectSchemaInfo);
            // This value is passed to each OsObjectBuilder in copy and update.
            this.maxColumnIndex = objectSchemaInfo.c();
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final NotificationsRealmBeanColumnInfo src1 = (NotificationsRealmBeanColumnInfo) src;
            final NotificationsRealmBeanColumnInfo dst1 = (NotificationsRealmBeanColumnInfo) dst;
            dst1.uuidIndex = src1.uuidIndex;
            dst1.listIndex = src1.listIndex;
            dst1.maxColumnIndex = src1.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private NotificationsRealmBeanColumnInfo columnInfo;
    private ProxyState<NotificationsRealmBean> proxyState;
    /**
     * Set by the first realmGet$list call and returned unchanged by later ones.
     */
    private RealmList<NotificationItem> listCache;

    s3() {
        proxyState.k();
    }

    /**
     * Returns at once when proxyState is already set, so repeated calls keep the first state.
     * Otherwise columnInfo and four proxy settings come from the context returned by
     * BaseRealm.m.get(), which copyOrUpdate and newProxyInstance fill just before they construct a
     * proxy.
     */
    @Override
    public void a() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext realmThreadState = BaseRealm.m.get();
        columnInfo = (NotificationsRealmBeanColumnInfo) realmThreadState.c();
        proxyState = new ProxyState<NotificationsRealmBean>(this);
        proxyState.m(realmThreadState.e());
        proxyState.n(realmThreadState.f());
        proxyState.j(realmThreadState.b());
        proxyState.l(realmThreadState.d());
    }

    @Override
    public ProxyState<?> b() {
        return proxyState;
    }

    /**
     * Like every accessor here, this calls proxyState.e().d() before touching the row, then reads
     * the string stored at columnInfo.uuidIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        proxyState.e().d();
        return (java.lang.String) proxyState.f().U(columnInfo.uuidIndex);
    }

    /**
     * Throws RealmException only when proxyState.g() is false; when it is true the call returns
     * without writing anything.
     */
    @Override
    public void realmSet$uuid(String value) {
        if (!proxyState.g()) {
            // Primary Key
            proxyState.e().d();
            throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<NotificationItem> realmGet$list() {
        // The first call wraps the OsList at listIndex in a RealmList and stores it; later calls
        // return that same object without touching the row again.
        proxyState.e().d();
        // use the cached value if available
        if (listCache != null) {
            return listCache;
        } else {
            OsList osList = proxyState.f().v(columnInfo.listIndex);
            listCache = new RealmList<NotificationItem>(NotificationItem.class, osList, proxyState.e());
            return listCache;
        }
    }

    @Override
    public void realmSet$list(RealmList<NotificationItem> value) {
        // When proxyState.g() is true, the write is skipped if proxyState.c() is false or
        // proxyState.d() names "list". Otherwise a value for which t() is false is rebuilt: null
        // items and those RealmObject.d accepts are kept, and every other item is replaced by
        // realm.K(item).
        if (proxyState.g()) {
            if (!proxyState.c() || proxyState.d().contains("list")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<NotificationItem> original = value;
                value = new RealmList<NotificationItem>();
                for (NotificationItem item : original) {
                    if (item == null || RealmObject.d(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K(item));
                    }
                }
            }
        }

        proxyState.e().d();
        OsList osList = proxyState.f().v(columnInfo.listIndex);
        // Equal lengths are overwritten index by index. For example, three items on a stored list
        // of three give three E calls and no clear, so the list is never briefly empty.
        if (value != null && value.size() == osList.G()) {
            // Lists of equal length: set each element in place instead of clearing the list.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                NotificationItem linkedObject = value.get(i);
                // Each element goes through proxyState.b before its row key, taken from
                // b().f().g(), is written.
                proxyState.b(linkedObject);
                osList.E(i, ((RealmObjectProxy) linkedObject).b().f().g());
            }
        } else {
            // A different length or a null value clears the list with w(). A null value then
            // leaves it empty.
            osList.w();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                NotificationItem linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.h(((RealmObjectProxy) linkedObject).b().f().g());
            }
        }
    }

    @SuppressWarnings("cast")
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 2 matches the two properties added by the builder calls below.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("NotificationsRealmBean", 2, 0);
        // uuid is a STRING column; realmSet$uuid treats it as the primary key.
        builder.b("uuid", RealmFieldType.STRING, true, true, true);
        builder.a("list", RealmFieldType.LIST, "NotificationItem");
        return builder.d();
    }

    public static NotificationsRealmBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NotificationsRealmBeanColumnInfo(schemaInfo);
    }

    /**
     * An object that is already a proxy is returned unchanged when its realm's s() equals
     * realm.s(). A realm whose f field differs from this one fails first with
     * IllegalArgumentException. A cache hit is returned next, so one source object maps to one
     * managed object.
     */
    public static NotificationsRealmBean copyOrUpdate(Realm realm, NotificationsRealmBeanColumnInfo columnInfo, NotificationsRealmBean object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy existingCheckedProxy = (RealmObjectProxy)object;
            if (existingCheckedProxy.b().e() != null) {
                final BaseRealm _realm = existingCheckedProxy.b().e();
                if (_realm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (_realm.s().equals(realm.s())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NotificationsRealmBean) cachedRealmObject;
        }

        NotificationsRealmBean realmObject = null;
        boolean canUpdate = update;
        // With update set, the row is found by uuid. A miss (-1), such as a uuid never stored,
        // turns canUpdate off, so the object is copied as a new row instead.
        if (canUpdate) {
            Table table = realm.h0(NotificationsRealmBean.class);
            long pkColumnIndex = columnInfo.uuidIndex;
            long rowIndex = table.b(pkColumnIndex, object.realmGet$uuid());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled with the found row before new s3(). objectContext.a()
                    // sits in finally so it runs even if construction or cache.put throws.
                    objectContext.g(realm, table.n(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new s3();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Returns a cached result when newObject was already handled. Otherwise it creates the row
     * with only uuid set through the builder, then fills the list on the new proxy.
     */
    public static NotificationsRealmBean copy(Realm realm, NotificationsRealmBeanColumnInfo columnInfo, NotificationsRealmBean newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NotificationsRealmBean) cachedRealmObject;
        }

        Table table = realm.h0(NotificationsRealmBean.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.q(columnInfo.uuidIndex, newObject.realmGet$uuid());

        s3 realmObject = newProxyInstance(realm, builder.v());
        // Registered before the list is copied, so any lookup of newObject in the cache during the
        // item copies returns this proxy instead of making another row.
        cache.put(newObject, realmObject);

        RealmList<NotificationItem> listList = newObject.realmGet$list();
        if (listList != null) {
            RealmList<NotificationItem> list = realmObject.realmGet$list();
            // The new list is cleared before appending. Cached items are reused, and the rest go
            // through q3.copyOrUpdate with the caller's update flag.
            list.clear();
            for (int i = 0; i < listList.size(); i++) {
                NotificationItem listItem = listList.get(i);
                NotificationItem cachelist = (NotificationItem) cache.get(listItem);
                if (cachelist != null) {
                    list.add(cachelist);
                } else {
                    list.add(q3.copyOrUpdate(realm, (q3.NotificationItemColumnInfo) realm.v().b(NotificationItem.class), listItem, update, cache, flags));
                }
            }
        }

        return realmObject;
    }

    /**
     * Returns the row key of an object already managed by a realm with the same s(); no f
     * comparison is made here, unlike copyOrUpdate.
     */
    public static long insert(Realm realm, NotificationsRealmBean object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().e() != null && ((RealmObjectProxy)object).b().e().s().equals(realm.s())) {
            return ((RealmObjectProxy)object).b().f().g();
        }
        Table table = realm.h0(NotificationsRealmBean.class);
        long tableNativePtr = table.getNativePtr();
        NotificationsRealmBeanColumnInfo columnInfo = (NotificationsRealmBeanColumnInfo) realm.v().b(NotificationsRealmBean.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        Object primaryKeyValue = object.realmGet$uuid();
        long rowIndex = -1;
        // A null uuid skips the search, so rowIndex stays -1 and a row is created with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // A miss creates the row keyed by uuid; an existing row is handed to Table.A instead of
        // being reused silently.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // a row with this primary key already exists
            Table.A(primaryKeyValue);
        }
        // Recorded before the list is written, so a lookup of this object during q3.insert finds
        // its row.
        cache.put(object, rowIndex);

        RealmList<NotificationItem> listList = object.realmGet$list();
        // Items are appended without clearing first. Uncached items are written by q3.insert,
        // whose returned row key is linked.
        if (listList != null) {
            OsList listOsList = new OsList(table.n(rowIndex), columnInfo.listIndex);
            for (NotificationItem listItem : listList) {
                Long cacheItemIndexlist = cache.get(listItem);
                if (cacheItemIndexlist == null) {
                    cacheItemIndexlist = q3.insert(realm, listItem, cache);
                }
                listOsList.h(cacheItemIndexlist);
            }
        }

        return rowIndex;
    }

    /**
     * The table and column info are looked up once for the whole iterator. Objects already in
     * cache are skipped, so a bean repeated in the iterator is written once. Same-realm proxies
     * are only recorded with their existing row key.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.h0(NotificationsRealmBean.class);
        long tableNativePtr = table.getNativePtr();
        NotificationsRealmBeanColumnInfo columnInfo = (NotificationsRealmBeanColumnInfo) realm.v().b(NotificationsRealmBean.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        NotificationsRealmBean object = null;
        while (objects.hasNext()) {
            object = (NotificationsRealmBean) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().e() != null && ((RealmObjectProxy)object).b().e().s().equals(realm.s())) {
                cache.put(object, ((RealmObjectProxy)object).b().f().g());
                continue;
            }
            Object primaryKeyValue = object.realmGet$uuid();
            long rowIndex = -1;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
            }
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // a row with this primary key already exists
                Table.A(primaryKeyValue);
            }
            cache.put(object, rowIndex);

            RealmList<NotificationItem> listList = object.realmGet$list();
            if (listList != null) {
                OsList listOsList = new OsList(table.n(rowIndex), columnInfo.listIndex);
                for (NotificationItem listItem : listList) {
                    Long cacheItemIndexlist = cache.get(listItem);
                    if (cacheItemIndexlist == null) {
                        cacheItemIndexlist = q3.insert(realm, listItem, cache);
                    }
                    listOsList.h(cacheItemIndexlist);
                }
            }

        }
    }

    /**
     * Unlike insert, a row already holding this uuid is reused for the update without a call to
     * Table.A.
     */
    public static long insertOrUpdate(Realm realm, NotificationsRealmBean object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().e() != null && ((RealmObjectProxy)object).b().e().s().equals(realm.s())) {
            return ((RealmObjectProxy)object).b().f().g();
        }
        Table table = realm.h0(NotificationsRealmBean.class);
        long tableNativePtr = table.getNativePtr();
        NotificationsRealmBeanColumnInfo columnInfo = (NotificationsRealmBeanColumnInfo) realm.v().b(NotificationsRealmBean.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        Object primaryKeyValue = object.realmGet$uuid();
        long rowIndex = -1;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        long listOffset = rowIndex;
        // The OsList is opened even for a null source list, so that case falls to the else branch
        // and clears the stored links.
        OsList listOsList = new OsList(table.n(listOffset), columnInfo.listIndex);
        RealmList<NotificationItem> listList = object.realmGet$list();
        // For example, two source items over a stored list of two give E(0, …) and E(1, …). Over a
        // stored list of three, the list is cleared and the two are appended.
        if (listList != null && listList.size() == listOsList.G()) {
            // Lists of equal length: set each element in place instead of clearing the list.
            int objectCount = listList.size();
            for (int i = 0; i < objectCount; i++) {
                NotificationItem listItem = listList.get(i);
                Long cacheItemIndexlist = cache.get(listItem);
                if (cacheItemIndexlist == null) {
                    cacheItemIndexlist = q3.insertOrUpdate(realm, listItem, cache);
                }
                listOsList.E(i, cacheItemIndexlist);
            }
        } else {
            listOsList.w();
            if (listList != null) {
                for (NotificationItem listItem : listList) {
                    Long cacheItemIndexlist = cache.get(listItem);
                    if (cacheItemIndexlist == null) {
                        cacheItemIndexlist = q3.insertOrUpdate(realm, listItem, cache);
                    }
                    listOsList.h(cacheItemIndexlist);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Writes uuid and the list onto the existing row through one builder, applied by builder.w().
     * It returns the same realmObject reference it was given.
     */
    static NotificationsRealmBean update(Realm realm, NotificationsRealmBeanColumnInfo columnInfo, NotificationsRealmBean realmObject, NotificationsRealmBean newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.h0(NotificationsRealmBean.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        builder.q(columnInfo.uuidIndex, newObject.realmGet$uuid());

        RealmList<NotificationItem> listList = newObject.realmGet$list();
        if (listList != null) {
            RealmList<NotificationItem> managedlistList = new RealmList<NotificationItem>();
            for (int i = 0; i < listList.size(); i++) {
                NotificationItem listItem = listList.get(i);
                NotificationItem cachelist = (NotificationItem) cache.get(listItem);
                if (cachelist != null) {
                    managedlistList.add(cachelist);
                } else {
                    // Uncached items go through q3.copyOrUpdate with update forced to true,
                    // whatever flag the caller passed to copyOrUpdate.
                    managedlistList.add(q3.copyOrUpdate(realm, (q3.NotificationItemColumnInfo) realm.v().b(NotificationItem.class), listItem, true, cache, flags));
                }
            }
            builder.p(columnInfo.listIndex, managedlistList);
        } else {
            // A null source list is written as an empty list, so all stored links for this row are
            // dropped.
            builder.p(columnInfo.listIndex, new RealmList<NotificationItem>());
        }

        builder.w();

        return realmObject;
    }

    /**
     * Fills the context with the row and the NotificationsRealmBean column info, constructs the
     * proxy, then calls objectContext.a(); copy uses this after builder.v() creates the row.
     */
    private static s3 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m.get();
        objectContext.g(realm, row,
            realm.v().b(NotificationsRealmBean.class),
            false, Collections.<String>emptyList());
        s3 obj = new s3();
        objectContext.a();
        return obj;
    }

    @Override
    public String toString() {
        // When RealmObject.e(this) is false, no field is read. Otherwise output looks like
        // "NotificationsRealmBean = proxy[{uuid:abc},{list:RealmList<NotificationItem>[3]}]".
        if (!RealmObject.e(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NotificationsRealmBean = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{list:");
        // Only the list size is printed, not its items.
        stringBuilder.append("RealmList<NotificationItem>[").append(realmGet$list().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash combines the realm's s(), the table name and the row key, the same three values
        // equals compares, so equal proxies hash alike.
        String realmName = proxyState.e().s();
        String tableName = proxyState.f().l().k();
        long rowIndex = proxyState.f().g();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high half of the 64-bit row key into the low half: a key of 4294967297 gives
        // 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only exact s3 instances can be equal; subclasses and unmanaged beans compare false.
        if (o == null || s3.class != o.getClass()) return false;

        s3 aNotificationsRealmBean = (s3)o;

        String path = proxyState.e().s();
        String otherPath = aNotificationsRealmBean.proxyState.e().s();
        // Null names count as equal only to null, and the same rule applies to table names below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().l().k();
        String otherTableName = aNotificationsRealmBean.proxyState.f().l().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm and table with a different row key means a different object.
        if (proxyState.f().g() != aNotificationsRealmBean.proxyState.f().g()) return false;

        return true;
    }

}
