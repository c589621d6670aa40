/*
 * Extensions make RxJava 2 sources do their subscription work on the io scheduler and deliver
 * emissions on the Android main thread. Flowable, Observable and Single each have one base
 * function, and the suffixed variants only call it. The Maybe version is a top-level function that
 * takes the source as a parameter.
 */
package it.melvaro.product.extensions

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Flowable<T>.backgroundToMain(): Flowable<T> {
    return this
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T> Observable<T>.backgroundToMain(): Observable<T> {
    return this
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * subscribeOn moves upstream work to io wherever it sits in the chain. observeOn affects only what
 * follows, so operators added after this call run on the main thread.
 */
fun <T> Single<T>.backgroundToMain(): Single<T> =
        this
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.backgroundToMainSingle(): Single<T> = backgroundToMain()

fun <T> Flowable<T>.backgroundToMainFlowable(): Flowable<T> = backgroundToMain()

fun <T> Observable<T>.backgroundToMainObservable(): Observable<T> = backgroundToMain()

/**
 * The same io-to-main switch for a Maybe.
 */
fun <T> backgroundToMainObservable(maybe: Maybe<T>): Maybe<T> =
        maybe
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
