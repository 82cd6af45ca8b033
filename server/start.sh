#!/usr/bin/env bash
# Starts the app's backend on this machine: PostgreSQL, then the Parse Server on port 1337.
set -euo pipefail
cd "$(dirname "$0")"

if ! command -v pg_ctlcluster >/dev/null; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
version=$(ls /usr/lib/postgresql | sort -n | tail -1)
[ -d "/etc/postgresql/$version/main" ] || pg_createcluster "$version" main >/dev/null
pg_ctlcluster "$version" main start >/dev/null 2>&1 || true
until su postgres -c "pg_isready -q"; do sleep 1; done

su postgres -c "psql -tAc \"select 1 from pg_roles where rolname='mik'\"" | grep -q 1 \
  || su postgres -c "psql -qc \"create role mik login password 'mik'\""
su postgres -c "psql -tAc \"select 1 from pg_database where datname='mik'\"" | grep -q 1 \
  || su postgres -c "createdb -O mik mik"

[ -d node_modules ] || npm ci --no-audit --no-fund >/dev/null

if ! curl -sf http://localhost:1337/parse/health >/dev/null; then
  nohup node index.js > server.log 2>&1 &
fi
for _ in $(seq 60); do
  curl -sf http://localhost:1337/parse/health >/dev/null && exit 0
  sleep 1
done
echo "The Parse Server did not answer; see server/server.log" >&2
exit 1
