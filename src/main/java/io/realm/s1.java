/*
 * Stores a ConfigurationRealmBean in a Realm table row. s1 subclasses the bean and sends every
 * realmGet$ and realmSet$ call to the row held in its ProxyState, not to Java fields. The nested
 * column-info class caches one column key per field, looked up by name.
 * createExpectedObjectSchemaInfo declares the same sixteen columns in the same order, so the two
 * must change together. newProxyInstance builds instances by preparing a shared context that a()
 * then reads to fill columnInfo and proxyState. The static copy, copyOrUpdate, insert, insertList
 * and insertOrUpdate methods write beans into a Realm: scalars first, then the new row goes into a
 * cache map, then the single link and the four lists are followed through the static methods of
 * k5, u0, o1, a1 and a3.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import it.melvaro.product.bean.db.AlertRealmBean;
import it.melvaro.product.bean.db.AttachmentRealmBean;
import it.melvaro.product.bean.db.ColorDivision;
import it.melvaro.product.bean.db.ConfigurationRealmBean;
import it.melvaro.product.bean.db.MapRealmBean;
import it.melvaro.product.bean.db.ServiceDescriptorsMapRealmBean;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Extends the bean so a managed instance can be used wherever a ConfigurationRealmBean is
 * expected. Every accessor is overridden here, so on an s1 instance the inherited bean fields take
 * no part in reads or writes through realmGet$ or realmSet$. The t1 interface is what insertList
 * casts elements to when it reads their values.
 */
public class s1 extends ConfigurationRealmBean
        implements RealmObjectProxy, t1 {

    /**
     * Holds one column key per persisted field plus a column count. The 16 passed to super matches
     * the sixteen key fields below, the sixteen columns in createExpectedObjectSchemaInfo and the
     * sixteen copies in b. A new field has to be added in all four places and in every copy and
     * insert path.
     */
    static final class ConfigurationRealmBeanColumnInfo extends ColumnInfo {
        long lastAppVersionColumn;
        long forcedUpdateColumn;
        long showNewVersionAvailableColumn;
        long newVersionAvailableDateColumn;
        long forceUpdateStartDateColumn;
        long storeUrlColumn;
        long shareTextColumn;
        long summaryOperationsLimitColumn;
        long summaryDocumentsLimitColumn;
        long refreshIntervalColumn;
        long serviceDescriptorsMapColumn;
        long alertListColumn;
        long colorListColumn;
        long attachmentListColumn;
        long lastUpdateColumn;
        long paramsColumn;
        /**
         * Comes from the schema's c() instead of being fixed at 16. copy passes it to the
         * OsObjectBuilder constructor together with the table and the import flags.
         */
        long columnCount;

        ConfigurationRealmBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            // The schema entry is found by the literal class name, which must equal the name given
            // to the builder in createExpectedObjectSchemaInfo. Otherwise every lookup below runs
            // against a different entry.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ConfigurationRealmBean");
            // Each key is resolved by passing the same field name twice. These strings must match
            // the names in createExpectedObjectSchemaInfo exactly, because each getter and setter
            // uses only the key stored in its own field.
            this.lastAppVersionColumn = this.a("lastAppVersion", "lastAppVersion", objectSchemaInfo);
            this.forcedUpdateColumn = this.a("forcedUpdate", "forcedUpdate", objectSchemaInfo);
            this.showNewVersionAvailableColumn = this.a("showNewVersionAvailable", "showNewVersionAvailable", objectSchemaInfo);
            this.newVersionAvailableDateColumn = this.a("newVersionAvailableDate", "newVersionAvailableDate", objectSchemaInfo);
            this.forceUpdateStartDateColumn = this.a("forceUpdateStartDate", "forceUpdateStartDate", objectSchemaInfo);
            this.storeUrlColumn = this.a("storeUrl", "storeUrl", objectSchemaInfo);
            this.shareTextColumn = this.a("shareText", "shareText", objectSchemaInfo);
            this.summaryOperationsLimitColumn = this.a("summaryOperationsLimit", "summaryOperationsLimit", objectSchemaInfo);
            this.summaryDocumentsLimitColumn = this.a("summaryDocumentsLimit", "summaryDocumentsLimit", objectSchemaInfo);
            this.refreshIntervalColumn = this.a("refreshInterval", "refreshInterval", objectSchemaInfo);
            this.serviceDescriptorsMapColumn = this.a("serviceDescriptorsMap", "serviceDescriptorsMap", objectSchemaInfo);
            this.alertListColumn = this.a("alertList", "alertList", objectSchemaInfo);
            this.colorListColumn = this.a("colorList", "colorList", objectSchemaInfo);
            this.attachmentListColumn = this.a("attachmentList", "attachmentList", objectSchemaInfo);
            this.lastUpdateColumn = this.a("lastUpdate", "lastUpdate", objectSchemaInfo);
            this.paramsColumn = this.a("params", "params", objectSchemaInfo);
            this.columnCount = objectSchemaInfo.c();
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final ConfigurationRealmBeanColumnInfo src2 = (ConfigurationRealmBeanColumnInfo) src;
            final ConfigurationRealmBeanColumnInfo dst2 = (ConfigurationRealmBeanColumnInfo) dst;
            dst2.lastAppVersionColumn = src2.lastAppVersionColumn;
            dst2.forcedUpdateColumn = src2.forcedUpdateColumn;
            dst2.showNewVersionAvailableColumn = src2.showNewVersionAvailableColumn;
            dst2.newVersionAvailableDateColumn = src2.newVersionAvailableDateColumn;
            dst2.forceUpdateStartDateColumn = src2.forceUpdateStartDateColumn;
            dst2.storeUrlColumn = src2.storeUrlColumn;
            dst2.shareTextColumn = src2.shareTextColumn;
            dst2.summaryOperationsLimitColumn = src2.summaryOperationsLimitColumn;
            dst2.summaryDocumentsLimitColumn = src2.summaryDocumentsLimitColumn;
            dst2.refreshIntervalColumn = src2.refreshIntervalColumn;
            dst2.serviceDescriptorsMapColumn = src2.serviceDescriptorsMapColumn;
            dst2.alertListColumn = src2.alertListColumn;
            dst2.colorListColumn = src2.colorListColumn;
            dst2.attachmentListColumn = src2.attachmentListColumn;
            dst2.lastUpdateColumn = src2.lastUpdateColumn;
            dst2.paramsColumn = src2.paramsColumn;
            dst2.columnCount = src2.columnCount;
        }
    }

    /**
     * Built once, when the class initialises, by the private factory below.
     * getExpectedObjectSchemaInfo hands out this same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in a(), never in a constructor. Every getter and setter reads its column key
     * from here, so it must be set before any accessor runs.
     */
    private ConfigurationRealmBeanColumnInfo columnInfo;
    /**
     * Stays null until a() runs, and a() uses that null as its only guard. The accessors
     * dereference it with no null check.
     */
    private ProxyState<ConfigurationRealmBean> proxyState;
    /**
     * The four list caches are per instance. Each is filled on the first call to its getter and
     * never reset in this class, so the getter keeps returning the first RealmList it built for
     * this proxy.
     */
    private RealmList<AlertRealmBean> alertListCache;
    private RealmList<ColorDivision> colorListCache;
    private RealmList<AttachmentRealmBean> attachmentListCache;
    private RealmList<MapRealmBean> paramsCache;

    s1() {
        proxyState.k();
    }

    /**
     * The body runs once per instance: after proxyState is assigned, later calls return at once.
     * Both columnInfo and proxyState come from one context object. newProxyInstance calls g on
     * that context before constructing the instance and a on it afterwards, so construction
     * happens between those two calls.
     */
    @Override
    public void a() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m.get();
        // The cast needs the context to hold a ConfigurationRealmBeanColumnInfo. Any other
        // ColumnInfo subtype throws ClassCastException here, before proxyState is set.
        columnInfo = (ConfigurationRealmBeanColumnInfo) objectContext.c();
        // The ProxyState belongs to this instance only. The four calls that follow pass it the
        // context's e, f, b and d values, in that order.
        proxyState = new ProxyState<ConfigurationRealmBean>(this);
        proxyState.m(objectContext.e());
        proxyState.n(objectContext.f());
        proxyState.j(objectContext.b());
        proxyState.l(objectContext.d());
    }

    /**
     * Every getter first makes the proxyState.e().d() call before touching the row, so all reads
     * share that precondition. The string getters have no separate null test and return whatever U
     * yields for the column, cast to String.
     */
    @Override
    public String realmGet$lastAppVersion() {
        proxyState.e().d();
        return (java.lang.String) proxyState.f().U(columnInfo.lastAppVersionColumn);
    }

    /**
     * Nullable column. When G reports true for the column, the getter returns null without
     * reading. Otherwise the value from p is boxed to Boolean. Every boxed getter below follows
     * the same G-then-read pattern.
     */
    @Override
    public Boolean realmGet$forcedUpdate() {
        proxyState.e().d();
        if (proxyState.f().G(columnInfo.forcedUpdateColumn)) {
            return null;
        }
        return (boolean) proxyState.f().p(columnInfo.forcedUpdateColumn);
    }

    /**
     * Same G test and p read as realmGet$forcedUpdate, on showNewVersionAvailableColumn.
     */
    @Override
    public Boolean realmGet$showNewVersionAvailable() {
        proxyState.e().d();
        if (proxyState.f().G(columnInfo.showNewVersionAvailableColumn)) {
            return null;
        }
        return (boolean) proxyState.f().p(columnInfo.showNewVersionAvailableColumn);
    }

    /**
     * Reads through q like the Integer getters but keeps the full long, so no range is lost for
     * this column. A stored 1700000000000 comes back unchanged.
     */
    @Override
    public Long realmGet$newVersionAvailableDate() {
        proxyState.e().d();
        if (proxyState.f().G(columnInfo.newVersionAvailableDateColumn)) {
            return null;
        }
        return (long) proxyState.f().q(columnInfo.newVersionAvailableDateColumn);
    }

    /**
     * Same nullable long read as realmGet$newVersionAvailableDate, on forceUpdateStartDateColumn.
     */
    @Override
    public Long realmGet$forceUpdateStartDate() {
        proxyState.e().d();
        if (proxyState.f().G(columnInfo.forceUpdateStartDateColumn)) {
            return null;
        }
        return (long) proxyState.f().q(columnInfo.forceUpdateStartDateColumn);
    }

    /**
     * Plain string read through U with no G test, the same as realmGet$lastAppVersion.
     */
    @Override
    public String realmGet$storeUrl() {
        proxyState.e().d();
        return (java.lang.String) proxyState.f().U(columnInfo.storeUrlColumn);
    }

    @Override
    public String realmGet$shareText() {
        proxyState.e().d();
        return (java.lang.String) proxyState.f().U(columnInfo.shareTextColumn);
    }

    /**
     * q's long is narrowed to int. The setters only store values widened from Integer, so a round
     * trip through this proxy keeps them. A cell holding 4294967297 written by other means would
     * read back as 1, because only the low 32 bits survive the cast.
     */
    @Override
    public Integer realmGet$summaryOperationsLimit() {
        proxyState.e().d();
        if (proxyState.f().G(columnInfo.summaryOperationsLimitColumn)) {
            return null;
        }
        return (int) proxyState.f().q(columnInfo.summaryOperationsLimitColumn);
    }

    /**
     * Same nullable int read and narrowing as realmGet$summaryOperationsLimit, on
     * summaryDocumentsLimitColumn.
     */
    @Override
    public Integer realmGet$summaryDocumentsLimit() {
        proxyState.e().d();
        if (proxyState.f().G(columnInfo.summaryDocumentsLimitColumn)) {
            return null;
        }
        return (int) proxyState.f().q(columnInfo.summaryDocumentsLimitColumn);
    }

    /**
     * Same nullable int read and narrowing as realmGet$summaryOperationsLimit, on
     * refreshIntervalColumn.
     */
    @Override
    public Integer realmGet$refreshInterval() {
        proxyState.e().d();
        if (proxyState.f().G(columnInfo.refreshIntervalColumn)) {
            return null;
        }
        return (int) proxyState.f().q(columnInfo.refreshIntervalColumn);
    }

    /**
     * The link test uses K instead of G. When K is false, the target is obtained through
     * proxyState.e().l with the ServiceDescriptorsMapRealmBean class, the value Q returns for this
     * column, false, and an empty String list. No cache is kept, so unlike the list getters each
     * call goes back through l.
     */
    @Override
    public ServiceDescriptorsMapRealmBean realmGet$serviceDescriptorsMap() {
        proxyState.e().d();
        if (proxyState.f().K(columnInfo.serviceDescriptorsMapColumn)) {
            return null;
        }
        return proxyState.e().l(ServiceDescriptorsMapRealmBean.class, proxyState.f().Q(columnInfo.serviceDescriptorsMapColumn), false, Collections.<String>emptyList());
    }

    /**
     * The RealmList is built from the element class, the OsList that v returns for
     * alertListColumn, and proxyState.e(). It is created on the first call only. Later calls skip
     * both the v lookup and the allocation but still make the d() call on the first line.
     */
    @Override
    public RealmList<AlertRealmBean> realmGet$alertList() {
        proxyState.e().d();
        // use the cached value if available
        if (alertListCache != null) {
            return alertListCache;
        } else {
            OsList osList = proxyState.f().v(columnInfo.alertListColumn);
            alertListCache = new RealmList<AlertRealmBean>(AlertRealmBean.class, osList, proxyState.e());
            return alertListCache;
        }
    }

    /**
     * Same caching scheme as realmGet$alertList, on colorListColumn with ColorDivision elements.
     */
    @Override
    public RealmList<ColorDivision> realmGet$colorList() {
        proxyState.e().d();
        // use the cached value if available
        if (colorListCache != null) {
            return colorListCache;
        } else {
            OsList osList = proxyState.f().v(columnInfo.colorListColumn);
            colorListCache = new RealmList<ColorDivision>(ColorDivision.class, osList, proxyState.e());
            return colorListCache;
        }
    }

    /**
     * Same caching scheme as realmGet$alertList, on attachmentListColumn with AttachmentRealmBean
     * elements.
     */
    @Override
    public RealmList<AttachmentRealmBean> realmGet$attachmentList() {
        proxyState.e().d();
        // use the cached value if available
        if (attachmentListCache != null) {
            return attachmentListCache;
        } else {
            OsList osList = proxyState.f().v(columnInfo.attachmentListColumn);
            attachmentListCache = new RealmList<AttachmentRealmBean>(AttachmentRealmBean.class, osList, proxyState.e());
            return attachmentListCache;
        }
    }

    /**
     * Same G-then-q pattern as the date getters. The long is returned without narrowing.
     */
    @Override
    public Long realmGet$lastUpdate() {
        proxyState.e().d();
        if (proxyState.f().G(columnInfo.lastUpdateColumn)) {
            return null;
        }
        return (long) proxyState.f().q(columnInfo.lastUpdateColumn);
    }

    /**
     * Same caching scheme as realmGet$alertList, on paramsColumn with MapRealmBean elements.
     */
    @Override
    public RealmList<MapRealmBean> realmGet$params() {
        proxyState.e().d();
        // use the cached value if available
        if (paramsCache != null) {
            return paramsCache;
        } else {
            OsList osList = proxyState.f().v(columnInfo.paramsColumn);
            paramsCache = new RealmList<MapRealmBean>(MapRealmBean.class, osList, proxyState.e());
            return paramsCache;
        }
    }

    /**
     * The branch depends on proxyState.g(). If g() is true and c() is false, the call writes
     * nothing. If both are true, the write goes through the table from row.l(), keyed by row.g()
     * with a trailing true, and null goes to x. If g() is false, the setter makes the same e().d()
     * call the getters make and then writes on the row: N for null, h for a string.
     */
    @Override
    public void realmSet$lastAppVersion(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                // x receives the column key, the row key from row.g() and true. The value writers
                // s, w and y take the same arguments with the value added before the trailing
                // true.
                row.l().x(columnInfo.lastAppVersionColumn, row.g(), true);
            } else {
                row.l().y(columnInfo.lastAppVersionColumn, row.g(), value, true);
            }
        } else {
            proxyState.e().d();
            if (value == null) {
                // N is used for every null scalar in this branch, whatever the column type.
                proxyState.f().N(columnInfo.lastAppVersionColumn);
            } else {
                proxyState.f().h(columnInfo.lastAppVersionColumn, value);
            }
        }
    }

    /**
     * Same two-branch shape as realmSet$lastAppVersion. A non-null value goes through s in the
     * table branch and through n on the row. The Boolean is unboxed only after the null test, so a
     * null argument never throws here.
     */
    @Override
    public void realmSet$forcedUpdate(Boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.forcedUpdateColumn, row.g(), true);
            } else {
                row.l().s(columnInfo.forcedUpdateColumn, row.g(), value, true);
            }
        } else {
            proxyState.e().d();
            if (value == null) {
                proxyState.f().N(columnInfo.forcedUpdateColumn);
            } else {
                proxyState.f().n(columnInfo.forcedUpdateColumn, value);
            }
        }
    }

    /**
     * Same as realmSet$forcedUpdate, on showNewVersionAvailableColumn.
     */
    @Override
    public void realmSet$showNewVersionAvailable(Boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.showNewVersionAvailableColumn, row.g(), true);
            } else {
                row.l().s(columnInfo.showNewVersionAvailableColumn, row.g(), value, true);
            }
        } else {
            proxyState.e().d();
            if (value == null) {
                proxyState.f().N(columnInfo.showNewVersionAvailableColumn);
            } else {
                proxyState.f().n(columnInfo.showNewVersionAvailableColumn, value);
            }
        }
    }

    /**
     * A non-null Long goes to w in both branches. Null goes to x or N, as in the other scalar
     * setters.
     */
    @Override
    public void realmSet$newVersionAvailableDate(Long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.newVersionAvailableDateColumn, row.g(), true);
            } else {
                row.l().w(columnInfo.newVersionAvailableDateColumn, row.g(), value, true);
            }
        } else {
            proxyState.e().d();
            if (value == null) {
                proxyState.f().N(columnInfo.newVersionAvailableDateColumn);
            } else {
                proxyState.f().w(columnInfo.newVersionAvailableDateColumn, value);
            }
        }
    }

    /**
     * Same as realmSet$newVersionAvailableDate, on forceUpdateStartDateColumn.
     */
    @Override
    public void realmSet$forceUpdateStartDate(Long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.forceUpdateStartDateColumn, row.g(), true);
            } else {
                row.l().w(columnInfo.forceUpdateStartDateColumn, row.g(), value, true);
            }
        } else {
            proxyState.e().d();
            if (value == null) {
                proxyState.f().N(columnInfo.forceUpdateStartDateColumn);
            } else {
                proxyState.f().w(columnInfo.forceUpdateStartDateColumn, value);
            }
        }
    }

    /**
     * Same string writes as realmSet$lastAppVersion: y in the table branch, h on the row, x or N
     * for null.
     */
    @Override
    public void realmSet$storeUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.storeUrlColumn, row.g(), true);
            } else {
                row.l().y(columnInfo.storeUrlColumn, row.g(), value, true);
            }
        } else {
            proxyState.e().d();
            if (value == null) {
                proxyState.f().N(columnInfo.storeUrlColumn);
            } else {
                proxyState.f().h(columnInfo.storeUrlColumn, value);
            }
        }
    }

    /**
     * Same string writes as realmSet$lastAppVersion, on shareTextColumn.
     */
    @Override
    public void realmSet$shareText(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.shareTextColumn, row.g(), true);
            } else {
                row.l().y(columnInfo.shareTextColumn, row.g(), value, true);
            }
        } else {
            proxyState.e().d();
            if (value == null) {
                proxyState.f().N(columnInfo.shareTextColumn);
            } else {
                proxyState.f().h(columnInfo.shareTextColumn, value);
            }
        }
    }

    /**
     * The Integer is unboxed and widened with (long) before w, so 30 is stored as 30L. The cast
     * runs only after the null test, which keeps a null argument from throwing
     * NullPointerException.
     */
    @Override
    public void realmSet$summaryOperationsLimit(Integer value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.summaryOperationsLimitColumn, row.g(), true);
            } else {
                row.l().w(columnInfo.summaryOperationsLimitColumn, row.g(), (long) value, true);
            }
        } else {
            proxyState.e().d();
            if (value == null) {
                proxyState.f().N(columnInfo.summaryOperationsLimitColumn);
            } else {
                proxyState.f().w(columnInfo.summaryOperationsLimitColumn, (long) value);
            }
        }
    }

    /**
     * Same widening write as realmSet$summaryOperationsLimit, on summaryDocumentsLimitColumn.
     */
    @Override
    public void realmSet$summaryDocumentsLimit(Integer value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.summaryDocumentsLimitColumn, row.g(), true);
            } else {
                row.l().w(columnInfo.summaryDocumentsLimitColumn, row.g(), (long) value, true);
            }
        } else {
            proxyState.e().d();
            if (value == null) {
                proxyState.f().N(columnInfo.summaryDocumentsLimitColumn);
            } else {
                proxyState.f().w(columnInfo.summaryDocumentsLimitColumn, (long) value);
            }
        }
    }

    /**
     * Same widening write as realmSet$summaryOperationsLimit, on refreshIntervalColumn.
     */
    @Override
    public void realmSet$refreshInterval(Integer value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.refreshIntervalColumn, row.g(), true);
            } else {
                row.l().w(columnInfo.refreshIntervalColumn, row.g(), (long) value, true);
            }
        } else {
            proxyState.e().d();
            if (value == null) {
                proxyState.f().N(columnInfo.refreshIntervalColumn);
            } else {
                proxyState.f().w(columnInfo.refreshIntervalColumn, (long) value);
            }
        }
    }

    /**
     * Besides the c() check, the g() branch returns early, with no write, when proxyState.d()
     * contains "serviceDescriptorsMap". The other branch has no such check. Both branches call
     * proxyState.b(value) before reading the target's row key through its own b().f().g(). A null
     * value is written with I, not with the key path.
     */
    @Override
    public void realmSet$serviceDescriptorsMap(it.melvaro.product.bean.db.ServiceDescriptorsMapRealmBean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("serviceDescriptorsMap")) {
                return;
            }
            // A non-null value for which RealmObject.d is false is replaced by what realm.K
            // returns. The link then stores the key of that returned object, not of the argument
            // the caller passed.
            if (value != null && !(RealmObject.d(value))) {
                // The cast to Realm throws ClassCastException if proxyState.e() is some other
                // BaseRealm subtype.
                value = ((Realm) proxyState.e()).K(value);
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.I(columnInfo.serviceDescriptorsMapColumn);
            } else {
                proxyState.b(value);
                // The target must be a RealmObjectProxy at this point, or the cast throws. In this
                // branch that holds for anything that came through K or already passed
                // RealmObject.d.
                row.l().v(columnInfo.serviceDescriptorsMapColumn, row.g(), ((RealmObjectProxy) value).b().f().g(), true);
            }
        } else {
            proxyState.e().d();
            if (value == null) {
                proxyState.f().I(columnInfo.serviceDescriptorsMapColumn);
            } else {
                proxyState.b(value);
                proxyState.f().s(columnInfo.serviceDescriptorsMapColumn, ((RealmObjectProxy) value).b().f().g());
            }
        }
    }

    /**
     * Unlike the scalar setters, the g() branch does not return after its checks. When value.t()
     * is false, value is swapped for a new RealmList in which every non-null item that fails
     * RealmObject.d is replaced by realm.K(item). Null items and items that pass d are kept as
     * they are, and the caller's list is not changed. Execution then falls through to the shared
     * write below.
     */
    @Override
    public void realmSet$alertList(RealmList<AlertRealmBean> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("alertList")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<AlertRealmBean> original = value;
                value = new RealmList<AlertRealmBean>();
                for (AlertRealmBean item : original) {
                    if (item == null || RealmObject.d(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K(item));
                    }
                }
            }
        }

        // Both branches reach this point. If three links are stored and the new list has three
        // items, the equal-size path makes three E calls. A new list of five against three stored
        // links takes the w path and then appends five times with h. A null value stops right
        // after w.
        proxyState.e().d();
        OsList osList = proxyState.f().v(columnInfo.alertListColumn);
        if (value != null && value.size() == osList.G()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AlertRealmBean linkedObject = value.get(i);
                // proxyState.b runs on each element before its key is read, in the same order the
                // object setter uses. Each element has to be a RealmObjectProxy for the cast that
                // follows.
                proxyState.b(linkedObject);
                osList.E(i, ((RealmObjectProxy) linkedObject).b().f().g());
            }
        } else {
            // Otherwise, remove the existing links and add all of them again
            osList.w();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AlertRealmBean linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.h(((RealmObjectProxy) linkedObject).b().f().g());
            }
        }
    }

    /**
     * Same conversion in the g() branch and the same size-matching write as realmSet$alertList, on
     * colorListColumn with ColorDivision items.
     */
    @Override
    public void realmSet$colorList(RealmList<ColorDivision> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("colorList")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<ColorDivision> original = value;
                value = new RealmList<ColorDivision>();
                for (ColorDivision item : original) {
                    if (item == null || RealmObject.d(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K(item));
                    }
                }
            }
        }

        proxyState.e().d();
        // The size compared against the new list is G() of the OsList that v returns for this
        // column.
        OsList osList = proxyState.f().v(columnInfo.colorListColumn);
        if (value != null && value.size() == osList.G()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ColorDivision linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.E(i, ((RealmObjectProxy) linkedObject).b().f().g());
            }
        } else {
            // Otherwise, remove the existing links and add all of them again
            osList.w();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ColorDivision linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.h(((RealmObjectProxy) linkedObject).b().f().g());
            }
        }
    }

    /**
     * Same conversion and write as realmSet$alertList, on attachmentListColumn with
     * AttachmentRealmBean items.
     */
    @Override
    public void realmSet$attachmentList(RealmList<AttachmentRealmBean> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("attachmentList")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<AttachmentRealmBean> original = value;
                value = new RealmList<AttachmentRealmBean>();
                for (AttachmentRealmBean item : original) {
                    if (item == null || RealmObject.d(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K(item));
                    }
                }
            }
        }

        proxyState.e().d();
        OsList osList = proxyState.f().v(columnInfo.attachmentListColumn);
        if (value != null && value.size() == osList.G()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AttachmentRealmBean linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.E(i, ((RealmObjectProxy) linkedObject).b().f().g());
            }
        } else {
            // Otherwise, remove the existing links and add all of them again
            osList.w();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AttachmentRealmBean linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.h(((RealmObjectProxy) linkedObject).b().f().g());
            }
        }
    }

    /**
     * Long column handled like newVersionAvailableDate: w for a value, x or N for null.
     */
    @Override
    public void realmSet$lastUpdate(Long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.l().x(columnInfo.lastUpdateColumn, row.g(), true);
            } else {
                row.l().w(columnInfo.lastUpdateColumn, row.g(), value, true);
            }
        } else {
            proxyState.e().d();
            if (value == null) {
                proxyState.f().N(columnInfo.lastUpdateColumn);
            } else {
                proxyState.f().w(columnInfo.lastUpdateColumn, value);
            }
        }
    }

    /**
     * Same conversion and write as realmSet$alertList, on paramsColumn with MapRealmBean items.
     */
    @Override
    public void realmSet$params(RealmList<MapRealmBean> value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("params")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.e();
                final RealmList<MapRealmBean> original = value;
                value = new RealmList<MapRealmBean>();
                for (MapRealmBean item : original) {
                    if (item == null || RealmObject.d(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.K(item));
                    }
                }
            }
        }

        proxyState.e().d();
        OsList osList = proxyState.f().v(columnInfo.paramsColumn);
        if (value != null && value.size() == osList.G()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MapRealmBean linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.E(i, ((RealmObjectProxy) linkedObject).b().f().g());
            }
        } else {
            // Otherwise, remove the existing links and add all of them again
            osList.w();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MapRealmBean linkedObject = value.get(i);
                proxyState.b(linkedObject);
                osList.h(((RealmObjectProxy) linkedObject).b().f().g());
            }
        }
    }

    /**
     * Declares the sixteen columns in the same order as the key fields of the column-info class:
     * ten scalars, then the link and three lists, then lastUpdate, with params last. Every scalar
     * is added through b with three false flags. Integer and Long fields both become INTEGER
     * columns. Link and list columns are added through a with the target class name, which must
     * match the name those classes use in the schema.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 16 here matches the sixteen b and a calls below and the super(16) in the column-info
        // constructor.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("ConfigurationRealmBean", 16, 0);
        builder.b("lastAppVersion", RealmFieldType.STRING, false, false, false);
        builder.b("forcedUpdate", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("showNewVersionAvailable", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("newVersionAvailableDate", RealmFieldType.INTEGER, false, false, false);
        builder.b("forceUpdateStartDate", RealmFieldType.INTEGER, false, false, false);
        builder.b("storeUrl", RealmFieldType.STRING, false, false, false);
        builder.b("shareText", RealmFieldType.STRING, false, false, false);
        builder.b("summaryOperationsLimit", RealmFieldType.INTEGER, false, false, false);
        builder.b("summaryDocumentsLimit", RealmFieldType.INTEGER, false, false, false);
        builder.b("refreshInterval", RealmFieldType.INTEGER, false, false, false);
        builder.a("serviceDescriptorsMap", RealmFieldType.OBJECT, "ServiceDescriptorsMapRealmBean");
        builder.a("alertList", RealmFieldType.LIST, "AlertRealmBean");
        builder.a("colorList", RealmFieldType.LIST, "ColorDivision");
        builder.a("attachmentList", RealmFieldType.LIST, "AttachmentRealmBean");
        builder.b("lastUpdate", RealmFieldType.INTEGER, false, false, false);
        builder.a("params", RealmFieldType.LIST, "MapRealmBean");
        return builder.d();
    }

    /**
     * Returns the single instance built when the class initialises, not a new one on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new ConfigurationRealmBeanColumnInfo, which looks up all sixteen field
     * names in schemaInfo.
     */
    public static ConfigurationRealmBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ConfigurationRealmBeanColumnInfo(schemaInfo);
    }

    /**
     * A proxy already bound to a realm is checked first. A different f value throws
     * IllegalArgumentException, and an equal s() value returns the same object with nothing
     * copied. A proxy with a null realm, one with the same f but a different s(), or a plain bean
     * goes on to the cache and then to copy. update and flags are only passed along, and no
     * existing row is looked up here.
     */
    public static ConfigurationRealmBean copyOrUpdate(Realm realm, ConfigurationRealmBeanColumnInfo columnInfo, ConfigurationRealmBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy existingProxy = (RealmObjectProxy) object;
            if (existingProxy.b().e() != null) {
                BaseRealm otherRealm = existingProxy.b().e();
                if (otherRealm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.s().equals(realm.s())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.m.get();
        // A bean met again while the same cache map is in use maps to its earlier copy. So a bean
        // reached twice, for example once directly and once through a list, gets one new row, not
        // two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ConfigurationRealmBean) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row for newObject every time it gets past the cache, since nothing here looks
     * for an existing one. Scalars are added to one OsObjectBuilder by Java type: q for String, b
     * for Boolean, h for Long, g for Integer. v then creates the row, and newProxyInstance wraps
     * it.
     */
    public static ConfigurationRealmBean copy(Realm realm, ConfigurationRealmBeanColumnInfo columnInfo, ConfigurationRealmBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ConfigurationRealmBean) cachedRealmObject;
        }
        // h0 supplies the table for ConfigurationRealmBean. The builder receives that table,
        // columnCount and the caller's flags.
        Table table = realm.h0(ConfigurationRealmBean.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.columnCount, flags);

        // Add all non-"object reference" fields
        builder.q(columnInfo.lastAppVersionColumn, newObject.realmGet$lastAppVersion());
        builder.b(columnInfo.forcedUpdateColumn, newObject.realmGet$forcedUpdate());
        builder.b(columnInfo.showNewVersionAvailableColumn, newObject.realmGet$showNewVersionAvailable());
        builder.h(columnInfo.newVersionAvailableDateColumn, newObject.realmGet$newVersionAvailableDate());
        builder.h(columnInfo.forceUpdateStartDateColumn, newObject.realmGet$forceUpdateStartDate());
        builder.q(columnInfo.storeUrlColumn, newObject.realmGet$storeUrl());
        builder.q(columnInfo.shareTextColumn, newObject.realmGet$shareText());
        builder.g(columnInfo.summaryOperationsLimitColumn, newObject.realmGet$summaryOperationsLimit());
        builder.g(columnInfo.summaryDocumentsLimitColumn, newObject.realmGet$summaryDocumentsLimit());
        builder.g(columnInfo.refreshIntervalColumn, newObject.realmGet$refreshInterval());
        builder.h(columnInfo.lastUpdateColumn, newObject.realmGet$lastUpdate());

        // Create the underlying object and cache it before setting any object/objectlist references
        Row row = builder.v();
        s1 realmObjectCopy = newProxyInstance(realm, row);
        // Recording the copy before any link is followed means a child that points back to
        // newObject finds this copy in the cache instead of starting a second copy of the parent.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        ServiceDescriptorsMapRealmBean serviceDescriptorsMapObj = newObject.realmGet$serviceDescriptorsMap();
        // A null link still goes through realmSet$serviceDescriptorsMap, so null and non-null
        // targets are written by the same setter on the new proxy.
        if (serviceDescriptorsMapObj == null) {
            realmObjectCopy.realmSet$serviceDescriptorsMap(null);
        } else {
            // A target already in the cache is linked as it is. Any other target is first copied
            // by k5.d, using the column info registered for ServiceDescriptorsMapRealmBean and the
            // same update, cache and flags, so the whole object graph shares one cache.
            ServiceDescriptorsMapRealmBean cachedserviceDescriptorsMap = (ServiceDescriptorsMapRealmBean) cache.get(serviceDescriptorsMapObj);
            if (cachedserviceDescriptorsMap != null) {
                realmObjectCopy.realmSet$serviceDescriptorsMap(cachedserviceDescriptorsMap);
            } else {
                realmObjectCopy.realmSet$serviceDescriptorsMap(k5.d(realm, (k5.a) realm.v().b(ServiceDescriptorsMapRealmBean.class), serviceDescriptorsMapObj, update, cache, flags));
            }
        }

        // A null source list leaves the copy's list untouched. Otherwise the target list is
        // emptied with clear and refilled in source order, with each item taken from the cache or
        // copied by u0.d. Going through realmGet$alertList also fills alertListCache on the copy.
        RealmList<AlertRealmBean> alertListList = newObject.realmGet$alertList();
        if (alertListList != null) {
            RealmList<AlertRealmBean> alertListRealmList = realmObjectCopy.realmGet$alertList();
            alertListRealmList.clear();
            for (int i = 0; i < alertListList.size(); i++) {
                AlertRealmBean alertListItem = alertListList.get(i);
                AlertRealmBean cachealertList = (AlertRealmBean) cache.get(alertListItem);
                if (cachealertList != null) {
                    alertListRealmList.add(cachealertList);
                } else {
                    alertListRealmList.add(u0.d(realm, (u0.a) realm.v().b(AlertRealmBean.class), alertListItem, update, cache, flags));
                }
            }
        }

        // Same pattern as alertList, copying uncached ColorDivision items through o1.d.
        RealmList<ColorDivision> colorListList = newObject.realmGet$colorList();
        if (colorListList != null) {
            RealmList<ColorDivision> colorListRealmList = realmObjectCopy.realmGet$colorList();
            colorListRealmList.clear();
            for (int i = 0; i < colorListList.size(); i++) {
                ColorDivision colorListItem = colorListList.get(i);
                ColorDivision cachecolorList = (ColorDivision) cache.get(colorListItem);
                if (cachecolorList != null) {
                    colorListRealmList.add(cachecolorList);
                } else {
                    colorListRealmList.add(o1.d(realm, (o1.a) realm.v().b(ColorDivision.class), colorListItem, update, cache, flags));
                }
            }
        }

        // Same pattern as alertList, copying uncached AttachmentRealmBean items through a1.d.
        RealmList<AttachmentRealmBean> attachmentListList = newObject.realmGet$attachmentList();
        if (attachmentListList != null) {
            RealmList<AttachmentRealmBean> attachmentListRealmList = realmObjectCopy.realmGet$attachmentList();
            attachmentListRealmList.clear();
            for (int i = 0; i < attachmentListList.size(); i++) {
                AttachmentRealmBean attachmentListItem = attachmentListList.get(i);
                AttachmentRealmBean cacheattachmentList = (AttachmentRealmBean) cache.get(attachmentListItem);
                if (cacheattachmentList != null) {
                    attachmentListRealmList.add(cacheattachmentList);
                } else {
                    attachmentListRealmList.add(a1.d(realm, (a1.a) realm.v().b(AttachmentRealmBean.class), attachmentListItem, update, cache, flags));
                }
            }
        }

        // Same pattern as alertList, copying uncached MapRealmBean items through a3.d.
        RealmList<MapRealmBean> paramsList = newObject.realmGet$params();
        if (paramsList != null) {
            RealmList<MapRealmBean> paramsRealmList = realmObjectCopy.realmGet$params();
            paramsRealmList.clear();
            for (int i = 0; i < paramsList.size(); i++) {
                MapRealmBean paramsItem = paramsList.get(i);
                MapRealmBean cacheparams = (MapRealmBean) cache.get(paramsItem);
                if (cacheparams != null) {
                    paramsRealmList.add(cacheparams);
                } else {
                    paramsRealmList.add(a3.d(realm, (a3.a) realm.v().b(MapRealmBean.class), paramsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes the bean straight to the table with static native setters, without building a proxy,
     * and returns the new row key. A proxy from a realm with the same s() is not written again.
     * Its existing key is returned and, unlike in insertList, it is not put in the cache.
     */
    public static long insert(Realm realm, ConfigurationRealmBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().e() != null && ((RealmObjectProxy) object).b().e().s().equals(realm.s())) {
            return ((RealmObjectProxy) object).b().f().g();
        }
        Table table = realm.h0(ConfigurationRealmBean.class);
        long tableNativePtr = table.getNativePtr();
        ConfigurationRealmBeanColumnInfo columnInfo = (ConfigurationRealmBeanColumnInfo) realm.v().b(ConfigurationRealmBean.class);
        // The new key goes into the cache before any link is followed. The cache handed to the
        // child inserts therefore already maps this bean to rowIndex.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // Null scalars are skipped, so those cells keep whatever createRow left in them.
        // insertOrUpdate differs here by writing nativeSetNull.
        String realmGet$lastAppVersion = object.realmGet$lastAppVersion();
        if (realmGet$lastAppVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastAppVersionColumn, rowIndex, realmGet$lastAppVersion, false);
        }
        Boolean realmGet$forcedUpdate = object.realmGet$forcedUpdate();
        if (realmGet$forcedUpdate != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.forcedUpdateColumn, rowIndex, realmGet$forcedUpdate, false);
        }
        Boolean realmGet$showNewVersionAvailable = object.realmGet$showNewVersionAvailable();
        if (realmGet$showNewVersionAvailable != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showNewVersionAvailableColumn, rowIndex, realmGet$showNewVersionAvailable, false);
        }
        // Long and Integer values are read as Number and stored with longValue(), so an Integer 30
        // goes in as 30L.
        Number realmGet$newVersionAvailableDate = object.realmGet$newVersionAvailableDate();
        if (realmGet$newVersionAvailableDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.newVersionAvailableDateColumn, rowIndex, realmGet$newVersionAvailableDate.longValue(), false);
        }
        Number realmGet$forceUpdateStartDate = object.realmGet$forceUpdateStartDate();
        if (realmGet$forceUpdateStartDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.forceUpdateStartDateColumn, rowIndex, realmGet$forceUpdateStartDate.longValue(), false);
        }
        String realmGet$storeUrl = object.realmGet$storeUrl();
        if (realmGet$storeUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeUrlColumn, rowIndex, realmGet$storeUrl, false);
        }
        String realmGet$shareText = object.realmGet$shareText();
        if (realmGet$shareText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shareTextColumn, rowIndex, realmGet$shareText, false);
        }
        Number realmGet$summaryOperationsLimit = object.realmGet$summaryOperationsLimit();
        if (realmGet$summaryOperationsLimit != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.summaryOperationsLimitColumn, rowIndex, realmGet$summaryOperationsLimit.longValue(), false);
        }
        Number realmGet$summaryDocumentsLimit = object.realmGet$summaryDocumentsLimit();
        if (realmGet$summaryDocumentsLimit != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.summaryDocumentsLimitColumn, rowIndex, realmGet$summaryDocumentsLimit.longValue(), false);
        }
        Number realmGet$refreshInterval = object.realmGet$refreshInterval();
        if (realmGet$refreshInterval != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.refreshIntervalColumn, rowIndex, realmGet$refreshInterval.longValue(), false);
        }

        ServiceDescriptorsMapRealmBean serviceDescriptorsMapObj = object.realmGet$serviceDescriptorsMap();
        if (serviceDescriptorsMapObj != null) {
            // A link target already in the cache reuses its key. Otherwise k5.h inserts the target
            // and supplies the key. A null target writes nothing to this column.
            Long cacheserviceDescriptorsMap = cache.get(serviceDescriptorsMapObj);
            if (cacheserviceDescriptorsMap == null) {
                cacheserviceDescriptorsMap = k5.h(realm, serviceDescriptorsMapObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.serviceDescriptorsMapColumn, rowIndex, cacheserviceDescriptorsMap, false);
        }

        RealmList<AlertRealmBean> alertListList = object.realmGet$alertList();
        if (alertListList != null) {
            // Each non-null list gets an OsList over this row's column, and its items are appended
            // with h in iteration order. A cached item, say an alert already mapped to key 7,
            // appends 7 without calling u0.h. The row was created just above, so only appends are
            // used.
            OsList alertListOsList = new OsList(table.n(rowIndex), columnInfo.alertListColumn);
            for (AlertRealmBean alertListItem : alertListList) {
                Long cacheItemIndexalertList = cache.get(alertListItem);
                if (cacheItemIndexalertList == null) {
                    cacheItemIndexalertList = u0.h(realm, alertListItem, cache);
                }
                alertListOsList.h(cacheItemIndexalertList);
            }
        }

        // Same append scheme as alertList, with uncached items inserted by o1.h.
        RealmList<ColorDivision> colorListList = object.realmGet$colorList();
        if (colorListList != null) {
            OsList colorListOsList = new OsList(table.n(rowIndex), columnInfo.colorListColumn);
            for (ColorDivision colorListItem : colorListList) {
                Long cacheItemIndexcolorList = cache.get(colorListItem);
                if (cacheItemIndexcolorList == null) {
                    cacheItemIndexcolorList = o1.h(realm, colorListItem, cache);
                }
                colorListOsList.h(cacheItemIndexcolorList);
            }
        }

        // Same append scheme as alertList, with uncached items inserted by a1.h.
        RealmList<AttachmentRealmBean> attachmentListList = object.realmGet$attachmentList();
        if (attachmentListList != null) {
            OsList attachmentListOsList = new OsList(table.n(rowIndex), columnInfo.attachmentListColumn);
            for (AttachmentRealmBean attachmentListItem : attachmentListList) {
                Long cacheItemIndexattachmentList = cache.get(attachmentListItem);
                if (cacheItemIndexattachmentList == null) {
                    cacheItemIndexattachmentList = a1.h(realm, attachmentListItem, cache);
                }
                attachmentListOsList.h(cacheItemIndexattachmentList);
            }
        }

        // lastUpdate is written between the lists and params, in the column order of the schema,
        // and is skipped when null.
        Number realmGet$lastUpdate = object.realmGet$lastUpdate();
        if (realmGet$lastUpdate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateColumn, rowIndex, realmGet$lastUpdate.longValue(), false);
        }

        // Same append scheme as alertList, with uncached items inserted by a3.h.
        RealmList<MapRealmBean> paramsList = object.realmGet$params();
        if (paramsList != null) {
            OsList paramsOsList = new OsList(table.n(rowIndex), columnInfo.paramsColumn);
            for (MapRealmBean paramsItem : paramsList) {
                Long cacheItemIndexparams = cache.get(paramsItem);
                if (cacheItemIndexparams == null) {
                    cacheItemIndexparams = a3.h(realm, paramsItem, cache);
                }
                paramsOsList.h(cacheItemIndexparams);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert that shares one table, native pointer and column info across the whole
     * iterator. Objects already in the cache are skipped, so an object that appears twice in the
     * iterator is written once. Every element is cast to ConfigurationRealmBean, so any other
     * RealmModel in the iterator throws ClassCastException.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.h0(ConfigurationRealmBean.class);
        long tableNativePtr = table.getNativePtr();
        ConfigurationRealmBeanColumnInfo columnInfo = (ConfigurationRealmBeanColumnInfo) realm.v().b(ConfigurationRealmBean.class);
        ConfigurationRealmBean object = null;
        while (objects.hasNext()) {
            object = (ConfigurationRealmBean) objects.next();
            if (!cache.containsKey(object)) {
                // Same-realm proxies are recorded with their own key and not rewritten. Later
                // duplicates of them are then skipped by the containsKey test above.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().e() != null && ((RealmObjectProxy) object).b().e().s().equals(realm.s())) {
                    cache.put(object, ((RealmObjectProxy) object).b().f().g());
                    continue;
                }
                // As in insert, the new key is cached before any field is written, so linked
                // children that reach this object again see its key.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                // From here on, values are read through the t1 interface, with the same
                // null-skipping rules as insert.
                String realmGet$lastAppVersion = ((t1) object).realmGet$lastAppVersion();
                if (realmGet$lastAppVersion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastAppVersionColumn, rowIndex, realmGet$lastAppVersion, false);
                }
                Boolean realmGet$forcedUpdate = ((t1) object).realmGet$forcedUpdate();
                if (realmGet$forcedUpdate != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.forcedUpdateColumn, rowIndex, realmGet$forcedUpdate, false);
                }
                Boolean realmGet$showNewVersionAvailable = ((t1) object).realmGet$showNewVersionAvailable();
                if (realmGet$showNewVersionAvailable != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.showNewVersionAvailableColumn, rowIndex, realmGet$showNewVersionAvailable, false);
                }
                Number realmGet$newVersionAvailableDate = ((t1) object).realmGet$newVersionAvailableDate();
                if (realmGet$newVersionAvailableDate != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.newVersionAvailableDateColumn, rowIndex, realmGet$newVersionAvailableDate.longValue(), false);
                }
                Number realmGet$forceUpdateStartDate = ((t1) object).realmGet$forceUpdateStartDate();
                if (realmGet$forceUpdateStartDate != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.forceUpdateStartDateColumn, rowIndex, realmGet$forceUpdateStartDate.longValue(), false);
                }
                String realmGet$storeUrl = ((t1) object).realmGet$storeUrl();
                if (realmGet$storeUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.storeUrlColumn, rowIndex, realmGet$storeUrl, false);
                }
                String realmGet$shareText = ((t1) object).realmGet$shareText();
                if (realmGet$shareText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shareTextColumn, rowIndex, realmGet$shareText, false);
                }
                Number realmGet$summaryOperationsLimit = ((t1) object).realmGet$summaryOperationsLimit();
                if (realmGet$summaryOperationsLimit != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.summaryOperationsLimitColumn, rowIndex, realmGet$summaryOperationsLimit.longValue(), false);
                }
                Number realmGet$summaryDocumentsLimit = ((t1) object).realmGet$summaryDocumentsLimit();
                if (realmGet$summaryDocumentsLimit != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.summaryDocumentsLimitColumn, rowIndex, realmGet$summaryDocumentsLimit.longValue(), false);
                }
                Number realmGet$refreshInterval = ((t1) object).realmGet$refreshInterval();
                if (realmGet$refreshInterval != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.refreshIntervalColumn, rowIndex, realmGet$refreshInterval.longValue(), false);
                }

                ServiceDescriptorsMapRealmBean serviceDescriptorsMapObj = ((t1) object).realmGet$serviceDescriptorsMap();
                if (serviceDescriptorsMapObj != null) {
                    Long cacheserviceDescriptorsMap = cache.get(serviceDescriptorsMapObj);
                    if (cacheserviceDescriptorsMap == null) {
                        cacheserviceDescriptorsMap = k5.h(realm, serviceDescriptorsMapObj, cache);
                    }
                    // The link is written through table.v instead of Table.nativeSetLink as in
                    // insert. The key comes from the same cache-then-k5.h lookup.
                    table.v(columnInfo.serviceDescriptorsMapColumn, rowIndex, cacheserviceDescriptorsMap, false);
                }

                RealmList<AlertRealmBean> alertListList = ((t1) object).realmGet$alertList();
                if (alertListList != null) {
                    OsList alertListOsList = new OsList(table.n(rowIndex), columnInfo.alertListColumn);
                    for (AlertRealmBean alertListItem : alertListList) {
                        Long cacheItemIndexalertList = cache.get(alertListItem);
                        if (cacheItemIndexalertList == null) {
                            cacheItemIndexalertList = u0.h(realm, alertListItem, cache);
                        }
                        alertListOsList.h(cacheItemIndexalertList);
                    }
                }

                RealmList<ColorDivision> colorListList = ((t1) object).realmGet$colorList();
                if (colorListList != null) {
                    OsList colorListOsList = new OsList(table.n(rowIndex), columnInfo.colorListColumn);
                    for (ColorDivision colorListItem : colorListList) {
                        Long cacheItemIndexcolorList = cache.get(colorListItem);
                        if (cacheItemIndexcolorList == null) {
                            cacheItemIndexcolorList = o1.h(realm, colorListItem, cache);
                        }
                        colorListOsList.h(cacheItemIndexcolorList);
                    }
                }

                RealmList<AttachmentRealmBean> attachmentListList = ((t1) object).realmGet$attachmentList();
                if (attachmentListList != null) {
                    OsList attachmentListOsList = new OsList(table.n(rowIndex), columnInfo.attachmentListColumn);
                    for (AttachmentRealmBean attachmentListItem : attachmentListList) {
                        Long cacheItemIndexattachmentList = cache.get(attachmentListItem);
                        if (cacheItemIndexattachmentList == null) {
                            cacheItemIndexattachmentList = a1.h(realm, attachmentListItem, cache);
                        }
                        attachmentListOsList.h(cacheItemIndexattachmentList);
                    }
                }

                Number realmGet$lastUpdate = ((t1) object).realmGet$lastUpdate();
                if (realmGet$lastUpdate != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateColumn, rowIndex, realmGet$lastUpdate.longValue(), false);
                }

                RealmList<MapRealmBean> paramsList = ((t1) object).realmGet$params();
                if (paramsList != null) {
                    OsList paramsOsList = new OsList(table.n(rowIndex), columnInfo.paramsColumn);
                    for (MapRealmBean paramsItem : paramsList) {
                        Long cacheItemIndexparams = cache.get(paramsItem);
                        if (cacheItemIndexparams == null) {
                            cacheItemIndexparams = a3.h(realm, paramsItem, cache);
                        }
                        paramsOsList.h(cacheItemIndexparams);
                    }
                }
            }
        }
    }

    /**
     * Has the same early return for same-realm proxies as insert, and it also creates a new row
     * with createRow instead of finding one to update. Where insert skips nulls, this method
     * writes them: nativeSetNull for null scalars and nativeNullifyLink for a null link. Each list
     * goes through the size-matching overwrite also used by the list setters. Children are written
     * with the j methods of their classes, not h.
     */
    public static long insertOrUpdate(Realm realm, ConfigurationRealmBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().e() != null && ((RealmObjectProxy) object).b().e().s().equals(realm.s())) {
            return ((RealmObjectProxy) object).b().f().g();
        }
        Table table = realm.h0(ConfigurationRealmBean.class);
        long tableNativePtr = table.getNativePtr();
        ConfigurationRealmBeanColumnInfo columnInfo = (ConfigurationRealmBeanColumnInfo) realm.v().b(ConfigurationRealmBean.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$lastAppVersion = object.realmGet$lastAppVersion();
        if (realmGet$lastAppVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastAppVersionColumn, rowIndex, realmGet$lastAppVersion, false);
        } else {
            // Null is written explicitly here, where insert would leave the cell untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.lastAppVersionColumn, rowIndex, false);
        }
        Boolean realmGet$forcedUpdate = object.realmGet$forcedUpdate();
        if (realmGet$forcedUpdate != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.forcedUpdateColumn, rowIndex, realmGet$forcedUpdate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.forcedUpdateColumn, rowIndex, false);
        }
        Boolean realmGet$showNewVersionAvailable = object.realmGet$showNewVersionAvailable();
        if (realmGet$showNewVersionAvailable != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showNewVersionAvailableColumn, rowIndex, realmGet$showNewVersionAvailable, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.showNewVersionAvailableColumn, rowIndex, false);
        }
        Number realmGet$newVersionAvailableDate = object.realmGet$newVersionAvailableDate();
        if (realmGet$newVersionAvailableDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.newVersionAvailableDateColumn, rowIndex, realmGet$newVersionAvailableDate.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.newVersionAvailableDateColumn, rowIndex, false);
        }
        Number realmGet$forceUpdateStartDate = object.realmGet$forceUpdateStartDate();
        if (realmGet$forceUpdateStartDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.forceUpdateStartDateColumn, rowIndex, realmGet$forceUpdateStartDate.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.forceUpdateStartDateColumn, rowIndex, false);
        }
        String realmGet$storeUrl = object.realmGet$storeUrl();
        if (realmGet$storeUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeUrlColumn, rowIndex, realmGet$storeUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.storeUrlColumn, rowIndex, false);
        }
        String realmGet$shareText = object.realmGet$shareText();
        if (realmGet$shareText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shareTextColumn, rowIndex, realmGet$shareText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shareTextColumn, rowIndex, false);
        }
        Number realmGet$summaryOperationsLimit = object.realmGet$summaryOperationsLimit();
        if (realmGet$summaryOperationsLimit != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.summaryOperationsLimitColumn, rowIndex, realmGet$summaryOperationsLimit.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.summaryOperationsLimitColumn, rowIndex, false);
        }
        Number realmGet$summaryDocumentsLimit = object.realmGet$summaryDocumentsLimit();
        if (realmGet$summaryDocumentsLimit != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.summaryDocumentsLimitColumn, rowIndex, realmGet$summaryDocumentsLimit.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.summaryDocumentsLimitColumn, rowIndex, false);
        }
        Number realmGet$refreshInterval = object.realmGet$refreshInterval();
        if (realmGet$refreshInterval != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.refreshIntervalColumn, rowIndex, realmGet$refreshInterval.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.refreshIntervalColumn, rowIndex, false);
        }

        ServiceDescriptorsMapRealmBean serviceDescriptorsMapObj = object.realmGet$serviceDescriptorsMap();
        if (serviceDescriptorsMapObj != null) {
            // A cached target key is reused. Otherwise k5.j writes the target and supplies its
            // key.
            Long cacheserviceDescriptorsMap = cache.get(serviceDescriptorsMapObj);
            if (cacheserviceDescriptorsMap == null) {
                cacheserviceDescriptorsMap = k5.j(realm, serviceDescriptorsMapObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.serviceDescriptorsMapColumn, rowIndex, cacheserviceDescriptorsMap, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.serviceDescriptorsMapColumn, rowIndex);
        }

        // The OsList is opened even when the source list is null, because the else branch still
        // has to run w on it. A null list ends with no links appended. A list of four against four
        // stored links overwrites each slot with E.
        OsList alertListOsList = new OsList(table.n(rowIndex), columnInfo.alertListColumn);
        RealmList<AlertRealmBean> alertListList = object.realmGet$alertList();
        if (alertListList != null && alertListList.size() == alertListOsList.G()) {
            // For lists of equal lengths, set each element directly
            int objects = alertListList.size();
            for (int i = 0; i < objects; i++) {
                AlertRealmBean alertListItem = alertListList.get(i);
                Long cacheItemIndexalertList = cache.get(alertListItem);
                if (cacheItemIndexalertList == null) {
                    cacheItemIndexalertList = u0.j(realm, alertListItem, cache);
                }
                alertListOsList.E(i, cacheItemIndexalertList);
            }
        } else {
            // Otherwise, remove the existing links and add all of them again
            alertListOsList.w();
            if (alertListList != null) {
                for (AlertRealmBean alertListItem : alertListList) {
                    Long cacheItemIndexalertList = cache.get(alertListItem);
                    if (cacheItemIndexalertList == null) {
                        cacheItemIndexalertList = u0.j(realm, alertListItem, cache);
                    }
                    alertListOsList.h(cacheItemIndexalertList);
                }
            }
        }

        // Same size-matching overwrite as alertList, with uncached ColorDivision items written by
        // o1.j.
        OsList colorListOsList = new OsList(table.n(rowIndex), columnInfo.colorListColumn);
        RealmList<ColorDivision> colorListList = object.realmGet$colorList();
        if (colorListList != null && colorListList.size() == colorListOsList.G()) {
            // For lists of equal lengths, set each element directly
            int objects = colorListList.size();
            for (int i = 0; i < objects; i++) {
                ColorDivision colorListItem = colorListList.get(i);
                Long cacheItemIndexcolorList = cache.get(colorListItem);
                if (cacheItemIndexcolorList == null) {
                    cacheItemIndexcolorList = o1.j(realm, colorListItem, cache);
                }
                colorListOsList.E(i, cacheItemIndexcolorList);
            }
        } else {
            // Otherwise, remove the existing links and add all of them again
            colorListOsList.w();
            if (colorListList != null) {
                for (ColorDivision colorListItem : colorListList) {
                    Long cacheItemIndexcolorList = cache.get(colorListItem);
                    if (cacheItemIndexcolorList == null) {
                        cacheItemIndexcolorList = o1.j(realm, colorListItem, cache);
                    }
                    colorListOsList.h(cacheItemIndexcolorList);
                }
            }
        }

        // Same size-matching overwrite as alertList, with uncached AttachmentRealmBean items
        // written by a1.j.
        OsList attachmentListOsList = new OsList(table.n(rowIndex), columnInfo.attachmentListColumn);
        RealmList<AttachmentRealmBean> attachmentListList = object.realmGet$attachmentList();
        if (attachmentListList != null && attachmentListList.size() == attachmentListOsList.G()) {
            // For lists of equal lengths, set each element directly
            int objects = attachmentListList.size();
            for (int i = 0; i < objects; i++) {
                AttachmentRealmBean attachmentListItem = attachmentListList.get(i);
                Long cacheItemIndexattachmentList = cache.get(attachmentListItem);
                if (cacheItemIndexattachmentList == null) {
                    cacheItemIndexattachmentList = a1.j(realm, attachmentListItem, cache);
                }
                attachmentListOsList.E(i, cacheItemIndexattachmentList);
            }
        } else {
            // Otherwise, remove the existing links and add all of them again
            attachmentListOsList.w();
            if (attachmentListList != null) {
                for (AttachmentRealmBean attachmentListItem : attachmentListList) {
                    Long cacheItemIndexattachmentList = cache.get(attachmentListItem);
                    if (cacheItemIndexattachmentList == null) {
                        cacheItemIndexattachmentList = a1.j(realm, attachmentListItem, cache);
                    }
                    attachmentListOsList.h(cacheItemIndexattachmentList);
                }
            }
        }

        // lastUpdate keeps its place in schema order between the lists and params. Null is written
        // explicitly, as for the other scalars.
        Number realmGet$lastUpdate = object.realmGet$lastUpdate();
        if (realmGet$lastUpdate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateColumn, rowIndex, realmGet$lastUpdate.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateColumn, rowIndex, false);
        }

        // Same size-matching overwrite as alertList, with uncached MapRealmBean items written by
        // a3.j.
        OsList paramsOsList = new OsList(table.n(rowIndex), columnInfo.paramsColumn);
        RealmList<MapRealmBean> paramsList = object.realmGet$params();
        if (paramsList != null && paramsList.size() == paramsOsList.G()) {
            // For lists of equal lengths, set each element directly
            int objects = paramsList.size();
            for (int i = 0; i < objects; i++) {
                MapRealmBean paramsItem = paramsList.get(i);
                Long cacheItemIndexparams = cache.get(paramsItem);
                if (cacheItemIndexparams == null) {
                    cacheItemIndexparams = a3.j(realm, paramsItem, cache);
                }
                paramsOsList.E(i, cacheItemIndexparams);
            }
        } else {
            // Otherwise, remove the existing links and add all of them again
            paramsOsList.w();
            if (paramsList != null) {
                for (MapRealmBean paramsItem : paramsList) {
                    Long cacheItemIndexparams = cache.get(paramsItem);
                    if (cacheItemIndexparams == null) {
                        cacheItemIndexparams = a3.j(realm, paramsItem, cache);
                    }
                    paramsOsList.h(cacheItemIndexparams);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Order matters. g receives the realm, the row, the column info registered for
     * ConfigurationRealmBean, false and an empty String list before new s1() runs, and a is called
     * on the context only after construction. Creating the instance outside that window would
     * leave a() reading whatever the context holds at that moment.
     */
    private static s1 newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.m.get();
        objectContext.g(realm, row, realm.v().b(ConfigurationRealmBean.class), false, Collections.<String>emptyList());
        s1 obj = new s1();
        objectContext.a();
        return obj;
    }

    /**
     * Exposes this instance's ProxyState. The setters and copy paths in this class read a linked
     * object's row key through b().f().g(), so this must return the state that a() assigned.
     */
    @Override
    public ProxyState<?> b() {
        return proxyState;
    }

    /**
     * Two instances are equal when they have exactly the same class, their realms report equal s()
     * values, their tables report equal k() names, and their row keys g() match. Field values are
     * never compared, so two rows with identical content but different keys are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        s1 aConfigurationRealmBean = (s1) o;

        // Compared null-safely: two null names count as equal, and a null name never equals a
        // non-null one. The same rule applies to the table names below.
        String realmName = proxyState.e().s();
        String otherRealmName = aConfigurationRealmBean.proxyState.e().s();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.f().l().k();
        String otherTableName = aConfigurationRealmBean.proxyState.f().l().k();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.f().g() == aConfigurationRealmBean.proxyState.f().g();
    }

    /**
     * Mixes the same three values that equals compares, starting at 17 and multiplying by 31, so
     * equal instances always hash alike. The long key is folded with rowIndex ^ (rowIndex >>> 32).
     * Key 5 contributes 5. Key 4294967296 folds to 4294967297, whose int cast contributes 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().s();
        String tableName = proxyState.f().l().k();
        long rowIndex = proxyState.f().g();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Returns "Invalid object" when RealmObject.e(this) is false. Otherwise it lists each column
     * as {name:value} in schema order, separated by commas, inside "ConfigurationRealmBean =
     * proxy[" and a closing bracket.
     */
    @Override
    public String toString() {
        if (!RealmObject.e(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ConfigurationRealmBean = proxy[");
        stringBuilder.append("{lastAppVersion:");
        // Each scalar getter is called twice, once for the null test and once for the value, so
        // each read makes its d() call twice.
        stringBuilder.append(realmGet$lastAppVersion() != null ? realmGet$lastAppVersion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{forcedUpdate:");
        stringBuilder.append(realmGet$forcedUpdate() != null ? realmGet$forcedUpdate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showNewVersionAvailable:");
        stringBuilder.append(realmGet$showNewVersionAvailable() != null ? realmGet$showNewVersionAvailable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{newVersionAvailableDate:");
        stringBuilder.append(realmGet$newVersionAvailableDate() != null ? realmGet$newVersionAvailableDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{forceUpdateStartDate:");
        stringBuilder.append(realmGet$forceUpdateStartDate() != null ? realmGet$forceUpdateStartDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storeUrl:");
        stringBuilder.append(realmGet$storeUrl() != null ? realmGet$storeUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shareText:");
        stringBuilder.append(realmGet$shareText() != null ? realmGet$shareText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{summaryOperationsLimit:");
        stringBuilder.append(realmGet$summaryOperationsLimit() != null ? realmGet$summaryOperationsLimit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{summaryDocumentsLimit:");
        stringBuilder.append(realmGet$summaryDocumentsLimit() != null ? realmGet$summaryDocumentsLimit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{refreshInterval:");
        stringBuilder.append(realmGet$refreshInterval() != null ? realmGet$refreshInterval() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serviceDescriptorsMap:");
        // The link prints only its class name or "null", never the linked object's contents, so
        // printing does not follow the link.
        stringBuilder.append(realmGet$serviceDescriptorsMap() != null ? "ServiceDescriptorsMapRealmBean" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alertList:");
        // Lists print only their size, for example RealmList<AlertRealmBean>[2]. Calling the list
        // getters here also fills the four list caches as a side effect.
        stringBuilder.append("RealmList<AlertRealmBean>[").append(realmGet$alertList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorList:");
        stringBuilder.append("RealmList<ColorDivision>[").append(realmGet$colorList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attachmentList:");
        stringBuilder.append("RealmList<AttachmentRealmBean>[").append(realmGet$attachmentList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdate:");
        stringBuilder.append(realmGet$lastUpdate() != null ? realmGet$lastUpdate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{params:");
        stringBuilder.append("RealmList<MapRealmBean>[").append(realmGet$params().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
