// Stand-in for Firebase's Kotlin extensions (firebase-common-ktx), which are not available here.
package com.google.firebase.ktx

object Firebase
