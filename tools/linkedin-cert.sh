#!/usr/bin/env bash
# Makes the key and certificate of the LinkedIn stand-in (stubs/server/.../LinkedInStandIn.java) for
# www.linkedin.com and api.linkedin.com, once per build directory: the test JVM serves with it and
# trusts it (javax.net.ssl.keyStore and trustStore in pom.xml's surefire argLine). Called by Maven
# with the key store's path and password; no key file is checked in.
set -euo pipefail

[ -f "$1" ] && exit 0
mkdir -p "$(dirname "$1")"
"$KEYTOOL" -genkeypair -keystore "$1" -storetype PKCS12 -storepass "$2" -alias linkedin \
    -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=www.linkedin.com" \
    -ext "SAN=dns:www.linkedin.com,dns:api.linkedin.com" 2>&1
