#!/usr/bin/env bash
# Makes a self-signed localhost certificate for the quizchat stand-in server
# (OUTDIR/cert.pem, OUTDIR/key.pem) and a PKCS12 trust store OUTDIR/truststore.p12
# (password "changeit") holding the JDK's cacerts plus that certificate.
# Usage: make-cert.sh OUTDIR   -- does nothing when OUTDIR/truststore.p12 exists.
set -eu
out=${1:?usage: make-cert.sh OUTDIR}
[ -f "$out/truststore.p12" ] && exit 0
mkdir -p "$out"
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT

run() { # run quietly, show the output only on failure
  if ! "$@" >"$tmp/log" 2>&1; then cat "$tmp/log" >&2; echo "make-cert.sh: failed: $1" >&2; exit 1; fi
}

# The JDK: JAVA_HOME, else the one behind `java` on PATH.
jhome=${JAVA_HOME:-}
if [ -z "$jhome" ] && command -v java >/dev/null; then
  jhome=$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")
fi
keytool=keytool
[ -n "$jhome" ] && [ -x "$jhome/bin/keytool" ] && keytool="$jhome/bin/keytool"
cands=(/etc/ssl/certs/java/cacerts)
[ -n "$jhome" ] && cands=("$jhome/lib/security/cacerts" "$jhome/jre/lib/security/cacerts" "${cands[@]}")
cacerts=
for c in "${cands[@]}"; do
  [ -f "$c" ] && { cacerts=$(readlink -f "$c"); break; }
done

run openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=localhost \
  -addext "subjectAltName=DNS:localhost,IP:127.0.0.1" -keyout "$tmp/key.pem" -out "$tmp/cert.pem"
if [ -n "$cacerts" ]; then
  run "$keytool" -importkeystore -noprompt -srckeystore "$cacerts" -srcstorepass changeit \
    -destkeystore "$tmp/truststore.p12" -deststoretype PKCS12 -deststorepass changeit
else
  echo "make-cert.sh: JDK cacerts not found; trust store holds only the localhost certificate" >&2
fi
run "$keytool" -importcert -noprompt -alias quizchat-localhost -file "$tmp/cert.pem" \
  -keystore "$tmp/truststore.p12" -storetype PKCS12 -storepass changeit
mv -f "$tmp/cert.pem" "$tmp/key.pem" "$out/"
mv -f "$tmp/truststore.p12" "$out/truststore.p12"
