#!/usr/bin/env bash
# Build step (generate-sources): unpacks the support library AARs' classes into target/classes
# (and androidx.test's into target/test-classes), then makes R.java and the binary resource
# package target/resources.ap_ with Debian's aapt, and tells Robolectric where they are; makes the
# backend stand-in's HTTPS certificate.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for aar in $T/aars/*.aar; do unzip -qo "$aar" classes.jar -d $T/aar-tmp && unzip -qo $T/aar-tmp/classes.jar -d $T/classes; done
for aar in $T/test-aars/*.aar; do unzip -qo "$aar" classes.jar -d $T/aar-tmp && unzip -qo $T/aar-tmp/classes.jar -d $T/test-classes; done
rm -rf $T/aar-tmp
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.jl.shop
P
# The backend stand-in's key and certificate for every host the app names (its HTTPS side); the tests'
# JVM takes it as its key and trust store (surefire's argLine).
rm -f $T/stub-tls.p12
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 365 -dname CN=backend-stand-in -storetype PKCS12 \
  -keystore $T/stub-tls.p12 -storepass stand-in -keypass stand-in \
  -ext "SAN=$(grep -rhoIE '[a-z0-9.-]+\.example' src/main stubs/data | sort -u | sed 's/^/dns:/' | paste -sd, -)"
